/*
 * Downloads a file with Retrofit and writes it under the directory from
 * ImUtils.getInnerSDCardPath(). It reports progress, success or failure to the single listener set
 * by setOnDownloadCallback, which every outcome path uses. DownloadFile enqueues the request
 * against a fixed base host and copies the streamed body to disk on a new thread. cancelDownload
 * cancels the last stored call and deletes the partial file. Both writing and deleting pass
 * through isInsideBase, so only paths under the base directory are touched.
 */
package com.fenlenor.shop.Yunxin.util.file;

import android.util.Log;

import okhttp3.ResponseBody;

import com.fenlenor.shop.Yunxin.util.ImUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class ApiDownloadFile {
    private Call<ResponseBody> call;
    private onDownloadCallback mListener;
    public void DownloadFile(String url,String saveName){
        Log.e("tester",url);
        File file = new File(ImUtils.getInnerSDCardPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Strips the base host so the rest is a relative path resolved against baseUrl; a URL on
        // any other host stays absolute, and Retrofit's @Url then uses it as given.
        if(url.contains("https://nim-nosdn.netease.im/")){
            url = url.replace("https://nim-nosdn.netease.im/","");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://nim-nosdn.netease.im/");
        Retrofit retrofit = builder.build();
        ApiService retrofitApi = retrofit.create(ApiService.class);
        call = retrofitApi.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mListener.onFailure();
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers this callback on the Android main thread, but reading a
                // @Streaming body is blocking network I/O, so the copy runs on its own thread and
                // every listener call below comes from that thread.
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
                        if (response.body() == null) {
                            mListener.onFailure();
                            return;
                        }
                        try {
                            // Rejects a saveName that escapes the base directory, such as one
                            // containing "../", before any file is created.
                            if (!isInsideBase(ImUtils.getInnerSDCardPath(), SavedPath)) {
                                mListener.onFailure();
                                return;
                            }
                            is = response.body().byteStream();

                            fos = new FileOutputStream(SavedPath);


                            // This is -1 when the server sends no length, and then no progress is
                            // reported.
                            long total = response.body().contentLength();

                            long current = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                current += len;
                                if (total > 0) {
                                    // Multiplies in long before dividing so large files don't
                                    // overflow; e.g. 4096 of 8192 bytes gives 100*4096/8192 = 50.
                                    int progress = (int) (100*current/total) ;
                                    mListener.onProgress( progress);
                                }
                            }

                            // Closed before onSuccess so all bytes are flushed when the listener
                            // opens the file; the second close in finally has no effect on a
                            // closed stream.
                            fos.close();

                            mListener.onSuccess(SavedPath);
                        } catch (IOException e) {
                            mListener.onFailure();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            response.body().close();
                        }
                    }
                }.start();

            }
        });

    }


    /**
     * Cancelling a pending call makes Retrofit report onFailure. The name is joined to the base
     * path just as DownloadFile builds it, so the partly written file is removed.
     */
    public void cancelDownload(String name){
        if (call != null && call.isExecuted()) {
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
     * Canonical paths collapse ".." segments and symlinks, and the prefix ends in a separator so a
     * sibling like /data/app2 does not match base /data/app; e.g. /data/app/../x becomes /data/x
     * and returns false.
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
        @GET
        @Streaming
        Call<ResponseBody> downloadFile(@Url String url);
    }



}
