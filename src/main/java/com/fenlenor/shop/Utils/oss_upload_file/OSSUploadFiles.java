/*
 * Uploads a list of FileBean entries to an OSS bucket concurrently and reports when the whole list
 * is done. uploadFiles resets a counter for the batch number mIndex and starts one asynchronous
 * put per file. Each success rewrites that file's url to its new object key, bumps the counter and
 * reports progress. The success that brings the counter up to the list size hands the updated list
 * back. Batches with different mIndex values keep separate counts.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

import android.util.Log;

import com.fenlenor.shop.Utils.MD5Util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public class OSSUploadFiles {

    private onOSSCallback mListener;
    private static String TAG = "demoOSS";

    /**
     * Completed-upload count per batch index; ConcurrentHashMap.merge keeps each increment atomic
     * if completion callbacks arrive concurrently.
     */
    private Map<Integer, Integer> mFileNumber = new ConcurrentHashMap<Integer, Integer>();

    private void InternalRequestOperation(OSS oss, FileBean mFileBean, int fileKey, ArrayList<FileBean> mFiles, int mIndex, String bucket, String keyPrefix) {

        mFileBean.getUrl();

        // 以文件名和当前时间的MD5作为对象名
        String key = MD5Util.encrypt(mFileBean.getName() + System.currentTimeMillis()) + "." + mFileBean.getType();
        // Example: keyPrefix "img/", hash h and type "jpg" give "img/h.jpg"; mixing in the current
        // time gives repeated uploads of one name different keys.
        String objectKey = keyPrefix + key;

        PutObjectRequest mPutObjectRequest = new PutObjectRequest(bucket, objectKey, mFileBean.getUrl());

        mPutObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d(TAG + "PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(mPutObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d(TAG + "PutObject", "UploadSuccess");

                // The local path is swapped for the object key only while the bean still holds the
                // uploaded path, so afterwards getUrl returns the object key.
                if (mFileBean.getUrl().equals(request.getUploadFilePath())) {
                    mFileBean.setUrl(request.getObjectKey());
                }

                // merge returns the new count; with 3 files the third success, in whatever order
                // they finish, sees 3 and completes the batch.
                int fileNumber = mFileNumber.merge(mIndex, 1, Integer::sum);

                mFiles.set(fileKey, mFileBean);

                mListener.onProgressNumber();

                if (fileNumber == mFiles.size()) {
                    mListener.onSuccess(mFiles, mIndex);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Called once per failed file; the counter is not advanced, so onSuccess never
                // fires for this batch.
                mListener.onFailure();

                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                    Log.e(TAG + "ErrorCode", clientExcepion.getMessage());
                    Log.e(TAG + "ErrorCode", clientExcepion.getLocalizedMessage());
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e(TAG + "ErrorCode", serviceException.getErrorCode());
                    Log.e(TAG + "RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    public void setOnOSSCallback(onOSSCallback mListener) {
        this.mListener = mListener;
    }

    public void uploadFiles(OSS oss, ArrayList<FileBean> mFiles, int mIndex, String bucket, String keyPrefix) {
        // Reset before any upload starts so a reused mIndex counts from zero.
        mFileNumber.put(mIndex, 0);

        if (mFiles == null || mFiles.size() == 0) {
            // An empty or null list completes at once, passing the same reference back.
            mListener.onSuccess(mFiles, mIndex);
        } else {
            for (int i = 0; i < mFiles.size(); i++) {
                FileBean mFileBean = mFiles.get(i);

                InternalRequestOperation(oss, mFileBean, i, mFiles, mIndex, bucket, keyPrefix);
            }
        }
    }

    public interface onOSSCallback {
        void onSuccess(ArrayList<FileBean> mSource, int mIndex);

        void onProgressNumber();

        void onFailure();
    }

}
