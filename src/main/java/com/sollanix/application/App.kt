package com.sollanix.application

import app.util2.AppContextHolder
import com.liulishuo.filedownloader.FileDownloader
import com.sollanix.lylib.BaseApp

/**
 * The application class named in the manifest. BaseApp keeps the instance that SharedPrefs,
 * ToastUtils and BoxStoreHolder read; here the process-wide helpers that no screen sets up itself
 * get their context before the first activity starts. JPush and Bugly are started by
 * SplashActivity once the user has accepted the privacy policy.
 */
class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // Context and icon for toasts, resources and NavigationUtils.canOpenUrl.
        AppContextHolder.init(this, R.mipmap.ic_launcher)
        // The splash ad, guide banners and media downloads all go through FileDownloader.
        FileDownloader.setup(this)
        // The ObjectBox store in BoxStoreHolder is built on first use from BaseApp.getInstance().
    }
}
