/*
 * Starts Crashlytics through Fabric when the application process starts, before any activity runs.
 */
package com.ralrirel.devs.spokecalculator;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SpokeCalculatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }

}
