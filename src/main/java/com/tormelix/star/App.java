package com.tormelix.star;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.tormelix.star.utils.AppUtils;

/**
 * 应用入口: hands the application context to AppUtils and sets up FileDownloader, which the
 * update download uses.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        FileDownloader.setup(this);
    }
}
