// Stand-in for the mobile ads service, which is not served here: loadAd leaves one ad loaded;
// show uses it up and tells the listener at once that it was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // The real ad calls onAdClosed only after the user closes the full-screen ad, not during
        // show.
        if (adListener != null) adListener.onAdClosed();
    }
}
