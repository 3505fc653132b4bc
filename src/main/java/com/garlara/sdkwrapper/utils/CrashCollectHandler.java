/*
 * Installs one shared handler as the process default and remembers the handler that was installed
 * before it. On an uncaught exception it logs the thread name and the throwable, and asks the
 * registered interface to remove all activities. It then passes the same thread and throwable on
 * to the earlier handler.
 */
package com.garlara.sdkwrapper.utils;

import com.garlara.sdkwrapper.LogUtils;

/**
 * Default uncaught exception handler: logs the crash, lets the app remove its activities, then
 * hands the crash on to the handler installed before it.
 */
public class CrashCollectHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashCollectHandler instance = new CrashCollectHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private RemoveActivityInterface removeActivityInterface;

    private CrashCollectHandler() {
    }

    public static CrashCollectHandler getInstance() {
        return instance;
    }

    public void init(RemoveActivityInterface removeActivityInterface) {
        this.removeActivityInterface = removeActivityInterface;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The identity check keeps a second init from saving this handler as its own predecessor,
        // which would make uncaughtException call itself without end; the interface is still
        // replaced.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.i("crash in thread " + thread.getName());
        LogUtils.e(throwable);
        if (removeActivityInterface != null) {
            removeActivityInterface.removeAll();
        }
        // With no earlier handler, the crash goes no further than the logging and activity removal
        // above.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public interface RemoveActivityInterface {
        void removeAll();
    }
}
