/*
 * Wraps an OSS client that puts either a local file or a JPEG-encoded bitmap into the configured
 * bucket, with every object name prefixed by AppUtils.getUpLoadPath(). Both public upload methods
 * build a PutObjectRequest and hand it to put, which wires progress and the final result to one
 * IUpLoadCallback. Calls return at once, and the outcome arrives only through the callback once
 * asyncPutObject completes.
 */
package com.tormelix.star.utils.uploadimage;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.star.global.Constants;
import com.tormelix.star.utils.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * desc   : 阿里云 OSS 上传. Files go to Constants.BUCKET_NAME at Constants.OSS_ENDPOINT under the
 * key AppUtils.getUpLoadPath() + objectName, so that their public address is
 * Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + objectName.
 */
public class UpLoadImage {

    /**
     * Each newInstance call builds a new client with its own credential provider.
     */
    private final OSSClient mClient;

    public static UpLoadImage newInstance(Context context) {
        return new UpLoadImage(context);
    }

    private UpLoadImage(Context context) {
        OSSCredentialProvider credential = new OSSPlainTextAKSKCredentialProvider(
                Constants.OSS_ACCESS_KEY_ID, Constants.OSS_ACCESS_KEY_SECRET);
        // Only the application context is kept, so the client does not hold on to a short-lived
        // Activity.
        mClient = new OSSClient(context.getApplicationContext(), Constants.OSS_ENDPOINT, credential, new ClientConfiguration());
    }

    /**
     * Uploads the local file at localPath.
     */
    public void upLoadFile(String objectName, String localPath, IUpLoadCallback callback) {
        put(new PutObjectRequest(Constants.BUCKET_NAME, AppUtils.getUpLoadPath() + objectName, localPath), callback);
    }

    /**
     * Uploads the bitmap as a JPEG.
     */
    public void upLoadBitmap(String objectName, Bitmap bitmap, IUpLoadCallback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 re-encodes the whole bitmap in memory, and the resulting byte array becomes
        // the request body, so a large bitmap costs its full JPEG size in memory until the upload
        // ends.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        put(new PutObjectRequest(Constants.BUCKET_NAME, AppUtils.getUpLoadPath() + objectName, out.toByteArray()), callback);
    }

    private void put(PutObjectRequest request, final IUpLoadCallback callback) {
        // Progress passes straight through as bytes sent so far and total bytes.
        request.setProgressCallback(callback::progress);
        // Success and failure are forwarded unchanged; clientException carries local or network
        // errors, and serviceException carries errors returned by the service.
        mClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }
}
