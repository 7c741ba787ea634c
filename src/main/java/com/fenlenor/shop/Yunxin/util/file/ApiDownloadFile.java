package com.fenlenor.shop.Yunxin.util.file;

import android.util.Log;

import be.h0_2;

import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import qe.b_2;
import qe.d;
import qe.p_2;
import qe.q_2;

import te.f_2;
import te.w;
import te.x_2;

public class ApiDownloadFile {
    private b_2<h0_2> call;
    private onDownloadCallback mListener;
    public void DownloadFile(String url,String saveName){
        Log.e("tester",url);
        // The download directory is created up front so the save path's parent exists before any
        // bytes arrive.
        File file = new File(ImUtils.getInnerSDCardPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The host prefix is stripped so the request path is relative to the base address set
        // below. Other URLs are passed through unchanged.
        if(url.contains("https://nim-nosdn.netease.im/")){
            url = url.replace("https://nim-nosdn.netease.im/","");
        }
        q_2.b_2 builder = new q_2.b_2();
        builder.a("https://nim-nosdn.netease.im/");
        q_2 retrofit = builder.b();
        ApiService retrofitApi = retrofit.b(ApiService.class);
        call = retrofitApi.downloadFile(url);
        call.f(new d<h0_2>() {
            @Override
            public void onFailure(b_2<h0_2> call, Throwable t) {
                mListener.onFailure();
            }
            @Override
            public void onResponse(b_2<h0_2> call, p_2<h0_2> response) {
                // The body is read on a separate thread, so every listener callback below runs on
                // that thread, not on the one that delivered the response.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        InputStream is = null;
                        byte[] buf = new byte[4096];
                        int len = 0;
                        FileOutputStream fos = null;
                        String SavedPath = ImUtils.getInnerSDCardPath()+saveName;
                        // an unsuccessful response carries no body
                        if (response.b == null) {
                            mListener.onFailure();
                            return;
                        }
                        try {
                            // A saveName containing ".." or a separator could point outside the
                            // download directory. Such a target is refused before any file is
                            // opened.
                            if (!isInsideBase(ImUtils.getInnerSDCardPath(), SavedPath)) {
                                mListener.onFailure();
                                return;
                            }
                            is = response.b.c();

                            fos = new FileOutputStream(SavedPath);


                            long total = response.b.f();

                            long current = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                current += len;
                                // Multiplying before dividing keeps the integer result exact, e.g.
                                // 2048 of 8192 bytes gives 204800/8192 = 25.
                                int progress = (int) (100*current/total) ;
                                mListener.onProgress( progress);
                            }

                            fos.close();

                            mListener.onSuccess(SavedPath);
                        } catch (IOException e) {
                            mListener.onFailure();
                        }
                    }
                }.start();

            }
        });

    }


    /**
     * Stops the request, then removes the partial file, but only if it resolves inside the
     * download directory. A path-resolution error is logged and the file is left in place.
     */
    public void cancelDownload(String name){
        if (call != null && call.F()) {
            call.cancel();
        }
        File file = new File(ImUtils.getInnerSDCardPath()+name);
        try {
            if(file.exists() && isInsideBase(ImUtils.getInnerSDCardPath(), file.getPath())){
                file.delete();
            }
        } catch (IOException e) {
            Log.e("tester", "cancelDownload", e);
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps "/x/dl" from matching "/x/dl2". A path equal to the base itself returns false.
     */
    private static boolean isInsideBase(String basePath, String path) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }


    public void setOnDownloadCallback(onDownloadCallback mListener) {
        this.mListener = mListener;
    }

    public interface onDownloadCallback {
        void onSuccess(String savePath);
        void onFailure();
        void onProgress(int progress);
    }
    public interface ApiService {
        @f_2
        @w
        b_2<h0_2> downloadFile(@x_2 String url);
    }



}
