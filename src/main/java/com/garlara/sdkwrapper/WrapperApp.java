/*
 * Application subclass of YunApp. After the base onCreate, it installs crash collection with an
 * empty removeAll callback, registers itself with WrapperApplicationManager and runs
 * SDKWrapper.initApp. attachBaseContext forwards the context to SDKWrapper.
 */
package com.garlara.sdkwrapper;

import android.content.Context;

import com.garlara.sdkwrapper.utils.CrashCollectHandler;
import com.valtevio.ad.ydadlib.YunApp;

public class WrapperApp extends YunApp {


    @Override
    public void onCreate() {
        super.onCreate();
        CrashCollectHandler.getInstance().init(new CrashCollectHandler.RemoveActivityInterface() {
            @Override
            public void removeAll() {

            }
        });
        WrapperApplicationManager.getInstance().setApplication(this);
        SDKWrapper.initApp();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SDKWrapper.attachBaseContext(base);
    }
}
