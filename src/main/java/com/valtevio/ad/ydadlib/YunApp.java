package com.valtevio.ad.ydadlib;

import android.app.Application;

/**
 * Application base of the ad library; the wrapper's WrapperApp extends it.
 */
public class YunApp extends Application {
}
