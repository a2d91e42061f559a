// Stand-in for the crash-reporting service, which is not served here: once started, it logs an
// uncaught exception and hands it on to the handler that was there before.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics implements Kit, Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previous;

    @Override
    public void start(Context context) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("Crashlytics", "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
