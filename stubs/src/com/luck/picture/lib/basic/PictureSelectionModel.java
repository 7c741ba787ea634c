// Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks media through the system's document picker (a headless fragment asks for the result),
 * copies each picked document into the app's cache and hands back LocalMedia with those paths.
 */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private ImageEngine imageEngine;

    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean show) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.activity;
        FragmentManager fm = activity.getFragmentManager();
        PickFragment f = new PickFragment();
        f.listener = listener;
        f.mimeType = mimeType();
        f.max = maxSelectNum;
        fm.beginTransaction().add(f, "picture_selector").commitAllowingStateLoss();
    }

    private String mimeType() {
        switch (chooseMode) {
            case SelectMimeType.TYPE_IMAGE:
                return "image/*";
            case SelectMimeType.TYPE_VIDEO:
                return "video/*";
            case SelectMimeType.TYPE_AUDIO:
                return "audio/*";
            default:
                return "*/*";
        }
    }

    /** Asks the system picker for documents and turns the answer into LocalMedia. */
    public static final class PickFragment extends Fragment {
        static final int REQUEST = 0x5e1;
        OnResultCallbackListener<LocalMedia> listener;
        String mimeType = "*/*";
        int max = 9;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST) return;
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            ArrayList<LocalMedia> out = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    if (out.size() >= max) break;
                    LocalMedia m = copy(activity, uri);
                    if (m != null) out.add(m);
                }
            }
            if (out.isEmpty()) listener.onCancel();
            else listener.onResult(out);
        }

        private static LocalMedia copy(Activity activity, Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return new LocalMedia(uri.getPath(), activity.getContentResolver().getType(uri));
            }
            String name = "pick_" + System.currentTimeMillis();
            try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0 && c.getString(i) != null) name = c.getString(i);
                }
            } catch (RuntimeException ignored) {
                // no name from the provider: the generated one stays
            }
            File dir = new File(activity.getCacheDir(), "picture_selector");
            dir.mkdirs();
            File file = new File(dir, name);
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            } catch (Exception e) {
                return null;
            }
            return new LocalMedia(file.getAbsolutePath(), activity.getContentResolver().getType(uri));
        }
    }
}
