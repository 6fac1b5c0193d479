/*
 * Builds a target path for an APK under the app's download folder, then starts a FileDownloader
 * task whose listener hands the finished file to AppUtils.installFile or, on failure, logs and
 * toasts. Nothing is returned; the outcome arrives only through the listener.
 */
package com.tormelix.star.utils;

import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * desc   : 安装包下载. Downloads with FileDownloader (set up by App) into the app's own download
 * folder and opens the installer when the file is complete.
 */
public class DownLoadUtil {

    public static void startDownload(Context context, String title, String url) {
        // getExternalFilesDir gives null when shared storage is unavailable, so internal storage
        // is the fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // The title becomes the file name, e.g. title "Star" gives Download/Star.apk.
        File apk = new File(dir, title + ".apk");
        ToastUtils.showToast("开始下载" + title);
        FileDownloader.getImpl().create(url)
                .setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        AppUtils.installFile(new File(task.getTargetFilePath()));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtil.e("startDownload: " + e);
                        ToastUtils.showToast("下载失败");
                    }
                })
                .start();
    }
}
