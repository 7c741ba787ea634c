package com.fenlenor.shop.Utils.oss_upload_file;

import android.util.Log;

import androidx.activity.result.d;

import com.fenlenor.shop.Utils.MD5Util;

import d3.c_2;
import d3.f_2;

import e3.a_2;
import e3.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import k3.e_2;

/**
 * Uploads the files of one batch, keyed by index; the listener must be set before uploadFiles.
 */
public class OSSUploadFiles {

    private onOSSCallback mListener;
    private static String TAG = "demoOSS";

    /**
     * Finished uploads per batch index; a batch completes when its count reaches the list size.
     */
    private Map<Integer, Integer> mFileNumber = new HashMap<Integer, Integer>();

    private void InternalRequestOperation(c_2 oss, FileBean mFileBean, int fileKey, ArrayList<FileBean> mFiles, int mIndex, String bucket, String keyPrefix) {

        mFileBean.getUrl();

        // 以文件名和当前时间的MD5作为对象名
        String key = MD5Util.encrypt(mFileBean.getName() + System.currentTimeMillis()) + "." + mFileBean.getType();
        // The timestamp in the hashed name gives the same file name a new key on each upload,
        // unless two uploads fall in the same millisecond.
        String objectKey = d.m(keyPrefix, key);

        k3.d mPutObjectRequest = new k3.d(bucket, objectKey, mFileBean.getUrl());

        mPutObjectRequest.e = new b_2<k3.d>() {
            @Override
            public void onProgress(k3.d request, long currentSize, long totalSize) {
                Log.d(TAG + "PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        };

        oss.a(mPutObjectRequest, new a_2<k3.d, e_2>() {
            @Override
            public void onSuccess(k3.d request, e_2 result) {
                Log.d(TAG + "PutObject", "UploadSuccess");

                if (mFileBean.getUrl().equals(request.d)) {
                    mFileBean.setUrl(request.c);
                }

                // Uploads may finish in any order; only the count, not the list position, decides
                // completion.
                int fileNumber = mFileNumber.get(mIndex) + 1;
                mFileNumber.put(mIndex, fileNumber);

                mFiles.set(fileKey, mFileBean);

                mListener.onProgressNumber();

                // A failed file never adds to the count, so after any failure onSuccess is not
                // called for that batch, while onFailure fires once per failed file.
                if (fileNumber == mFiles.size()) {
                    mListener.onSuccess(mFiles, mIndex);
                }
            }

            @Override
            public void onFailure(k3.d request, d3.b_2 clientExcepion, f_2 serviceException) {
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
                    Log.e(TAG + "ErrorCode", serviceException.b);
                    Log.e(TAG + "RawMessage", serviceException.e);
                }
            }
        });
    }

    public void setOnOSSCallback(onOSSCallback mListener) {
        this.mListener = mListener;
    }

    public void uploadFiles(c_2 oss, ArrayList<FileBean> mFiles, int mIndex, String bucket, String keyPrefix) {
        // Resetting the count first lets an index be reused for a new batch.
        mFileNumber.put(mIndex, 0);

        // A null or empty list reports success at once, passing the same possibly null list.
        if (mFiles == null || mFiles.size() == 0) {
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
