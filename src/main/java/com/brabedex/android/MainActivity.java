/*
 * Launcher activity that wires the wrapper to the game. On create it starts Helper, registers an
 * init listener that hands success on to Helper.onInitSuccess, and starts the SDKs. Every
 * lifecycle event, activity result and key press is forwarded to SDKWrapper after the platform's
 * own handling. Permission results with request code 1 start SDKHelper.initSDK, the step that
 * needs the listener already in place.
 */
package com.brabedex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.SDKWrapper;

/**
 * The launcher activity. It does what the game's Unity activity does for the SDKs: starts Helper,
 * hands the init listener to the wrapper, starts the SDKs and forwards its lifecycle.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper is started before the SDKs so it is ready when the init listener reports success.
        Helper.init(this);
        // The listener is set before SDKWrapper.initSDK so that the init result, which
        // SDKHelper.initSDK passes on from its stored listener, has somewhere to go.
        SDKWrapper.setInitListener(new SDKWrapper.OnInitListener() {
            @Override
            public void onSuccess() {
                Logger.log("SDK init success");
                Helper.onInitSuccess(MainActivity.this);
            }

            @Override
            public void onFailure() {
                Logger.log("SDK init failure");
            }
        });
        SDKWrapper.onCreate();
        SDKWrapper.initSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDKWrapper sees the key first; when it returns true, the platform handling in super is
        // skipped.
        return SDKWrapper.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 starts the SDK; results for other codes still reach super but do
        // nothing more.
        if (requestCode == 1) {
            SDKHelper.initSDK();
        }
    }
}
