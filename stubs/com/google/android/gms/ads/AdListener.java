// Stand-in for the mobile ads service, which is not served here: the listener of an interstitial.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real AdListener has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
