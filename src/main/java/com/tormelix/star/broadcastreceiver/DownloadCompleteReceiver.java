/*
 * Listens for the file downloader's completed broadcast, parses the download record out of the
 * intent and passes the file at its saved path to AppUtils.installFile; any other action is only
 * logged.
 */
package com.tormelix.star.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadBroadcastHandler;

import java.io.File;

/**
 * 监听文件下载完成时间，完成后自动启动安装界面
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(intent.getAction()+"----****");
        // Only this exact action string starts installation; the action is read before the
        // comparison, so the broadcast must carry one.
        if(intent.getAction().equals("filedownloader.intent.action.completed")){
            FileDownloadModel downloadModel=FileDownloadBroadcastHandler.parseIntent(intent);
            LogUtil.e("XXXXX****",downloadModel.getPath()+"---"+downloadModel.getFilename());
            // The model's full path, not its file name, is what gets installed.
            AppUtils.installFile(new File(downloadModel.getPath()));
        }
    }
}
