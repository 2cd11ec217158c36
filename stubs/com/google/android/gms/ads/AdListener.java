// Stand-in for the ad service's AdListener: not the real ad SDK, only the member the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
