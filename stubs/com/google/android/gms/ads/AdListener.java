// Stand-in for the ad SDK's AdListener, which no registry here serves: only the member the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
