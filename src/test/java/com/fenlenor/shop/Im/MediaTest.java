/*
 * Robolectric tests of voice, file, picture and video messages in ChatListActivity, with the app
 * signed in as the buyer on a team chat with shop S10002. setUp creates and links up the chat
 * through the backend, grants the audio, camera and media permissions, and builds the chat screen
 * with the team id as accId. Outgoing media are checked through kfSees, the history that staff
 * account kf2 sees. Incoming media are sent from kf2's own IM client, then opened by tapping their
 * rows, and the started intents are inspected.
 */
package com.fenlenor.shop.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.Backend;

/** Voice, file, picture and video messages: recorded or picked, sent, shown and opened. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Team id of the chat, also passed to the chat screen as its accId extra.
     */
    private String tid;
    /**
     * The chat screen under test, built anew in each setUp.
     */
    private ChatListActivity chat;

    @Before
    public void setUp() {
        ImTest.asBuyer();
        tid = ImTest.post("apps/im/kf/consult/", "1", Map.of("user_accid", ImTest.BUYER, "scode", "S10002")).get("tid").getAsString();
        ImTest.post("apps/im/kf/linkUp/", "1", Map.of("tid", tid));
        // Permissions are granted in advance, so recording, picking and saving run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        i.putExtra("accId", tid);
        i.putExtra("name", "示例家居旗舰店");
        chat = Robolectric.buildActivity(ChatListActivity.class, i).setup().get();
        ShopTest.settle();
    }

    /**
     * The team's history as kf2 sees it; the checks treat its last element as the newest message.
     */
    private List<IMMessage> kfSees() {
        return NimServer.history(ImTest.KF, tid, SessionTypeEnum.Team);
    }

    /**
     * Writes text as UTF-8 into a cache file of the given name, replacing any earlier content, and
     * returns the file.
     */
    private static File file(String name, String text) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    @Test
    public void recordsAndSendsVoice() {
        // The audio icon switches the input to the press-to-speak button, which must then be
        // visible.
        chat.findViewById(R.id.activity_chat_list_icon_audio).performClick();
        View speak = chat.findViewById(R.id.activity_chat_list_press_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Touch events are built by hand with the same downTime t; the voice overlay appears as
        // soon as ACTION_DOWN arrives.
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_list_bottom_voice).getVisibility());
        // Three seconds of looper time pass between down and up, so the recording comes out at 3 s
        // and its attachment carries dur 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        // Waits until kf2's newest message is audio, which shows the send reached the other
        // account.
        ShopTest.waitFor(() -> !kfSees().isEmpty() && kfSees().get(kfSees().size() - 1).getMsgType() == MsgTypeEnum.audio);
        IMMessage voice = kfSees().get(kfSees().size() - 1);
        assertTrue(voice.getAttachStr(), voice.getAttachStr().contains("\"dur\":3"));
        // The row then shows the duration, checked only as a '3' somewhere in the joined row
        // texts.
        ShopTest.waitFor(() -> ImTest.rows(chat.findViewById(R.id.activity_chat_list_recycler)).contains("3"));

        // a press too short is not sent
        long t2 = SystemClock.uptimeMillis();
        // A second press of 300 ms must leave kf2's message count unchanged.
        int before = kfSees().size();
        speak.dispatchTouchEvent(MotionEvent.obtain(t2, t2, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        speak.dispatchTouchEvent(MotionEvent.obtain(t2, t2 + 300, MotionEvent.ACTION_UP, 10, 10, 0));
        ShopTest.settle();
        assertEquals(before, kfSees().size());
    }

    @Test
    public void picksAndSendsAFile() throws IOException {
        File doc = file("报价单.txt", "瓷砖 45元/片");
        // The add panel has to be opened first; its file icon then starts an ACTION_OPEN_DOCUMENT
        // picker for a result.
        chat.findViewById(R.id.activity_chat_list_add).performClick();
        chat.findViewById(R.id.activity_chat_list_icon_add_file).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picker's result is returned by hand with a file Uri of the cache file, and the
        // screen sends that file as a file message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        ShopTest.waitFor(() -> !kfSees().isEmpty() && kfSees().get(kfSees().size() - 1).getMsgType() == MsgTypeEnum.file);
        String json = kfSees().get(kfSees().size() - 1).getAttachStr();
        assertTrue(json, json.contains("报价单.txt"));
        ShopTest.waitFor(() -> ImTest.rows(chat.findViewById(R.id.activity_chat_list_recycler)).contains("报价单.txt"));
        // Extracts the url field from the attachment JSON with a regex and downloads it; the bytes
        // must equal the picked file's text.
        String url = json.replaceAll(".*\"url\":\"([^\"]*)\".*", "$1");
        assertEquals("瓷砖 45元/片", new String(NimServer.download(url), StandardCharsets.UTF_8));
    }

    @Test
    public void receivesAndOpensAFileAndAPicture() throws IOException {
        File doc = file("合同.pdf", "%PDF-1.4 合同");
        IMMessage m = MessageBuilder.createFileMessage(tid, SessionTypeEnum.Team, doc, "合同.pdf");
        // kf2 sends the file from its own client; the buyer's chat must list it by name.
        NimServer.connect(ImTest.KF).getService(MsgService.class).sendMessage(m, false);
        RecyclerView list = chat.findViewById(R.id.activity_chat_list_recycler);
        ShopTest.waitFor(() -> ImTest.rows(list).contains("合同.pdf"));
        ((View) ImTest.find(list, "合同.pdf").getParent().getParent()).performClick();
        ShopTest.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent open = shadowOf(chat).getNextStartedActivity();
        // Opening a received file starts a chooser wrapping a view intent of type application/pdf,
        // and the file is saved by name under ImUtils.getInnerSDCardPath.
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
        Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(com.fenlenor.shop.Yunxin.util.ImUtils.getInnerSDCardPath() + "合同.pdf").isFile());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 40x30 PNG is generated here so the image message has real picture bytes.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        IMMessage pic = MessageBuilder.createImageMessage(tid, SessionTypeEnum.Team, png, "photo.png");
        NimServer.connect(ImTest.KF).getService(MsgService.class).sendMessage(pic, false);
        // Waits until the row at adapter position 0 has view type 2; that row then holds the
        // receive-image view clicked below.
        ShopTest.waitFor(() -> list.getAdapter().getItemViewType(0) == 2);
        // Called for its layout pass, so the view holder at position 0 exists before it is looked
        // up.
        ImTest.rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_chat_list_receive_image_content).performClick();
        Intent photo = shadowOf(chat).getNextStartedActivity();
        assertNotNull(photo);
        // The photo viewer receives a list of urls whose first entry starts with
        // NimServer.NOS_HOST.
        assertTrue(photo.getStringArrayListExtra("photo").get(0).startsWith(NimServer.NOS_HOST));
    }

    @Test
    public void receivesAndPlaysAVideo() throws IOException {
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "measure.mp4");
        // A real mp4 is copied from the project tree so the player can load video tracks; the
        // message declares 2000 ms and 64x36.
        Files.copy(Paths.get("stubs/server/data/measure.mp4"), mp4.toPath(), StandardCopyOption.REPLACE_EXISTING);
        IMMessage m = MessageBuilder.createVideoMessage(tid, SessionTypeEnum.Team, mp4, 2000, 64, 36, "measure.mp4");
        NimServer.connect(ImTest.KF).getService(MsgService.class).sendMessage(m, false);
        RecyclerView list = chat.findViewById(R.id.activity_chat_list_recycler);
        // Same wait as for the picture, but for view type 3, whose row holds the receive-video
        // view.
        ShopTest.waitFor(() -> list.getAdapter().getItemViewType(0) == 3);
        ImTest.rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_chat_list_receive_video_content).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderVideoActivity.class.getName(), play.getComponent().getClassName());
        // waitLoaded blocks until the player of the launched video screen has loaded the media.
        OrderVideoActivity video = ShopTest.launch(OrderVideoActivity.class, play).get();
        Player player = ((PlayerView) video.findViewById(R.id.activity_video_playback_view)).getPlayer();
        ShopTest.waitLoaded(player);
        // videoUrl must be the NOS_HOST file url built from the key of the last /nos/file request.
        assertEquals(NimServer.NOS_HOST + "nos/file?key=" + Backend.get().last("/nos/file").p("key"), play.getStringExtra("videoUrl"));
        // 00:02 matches the 2000 ms duration given to createVideoMessage.
        assertTrue(ShopTest.texts(video).toString(), ShopTest.shows(video, "00:02"));
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO));
    }
}
