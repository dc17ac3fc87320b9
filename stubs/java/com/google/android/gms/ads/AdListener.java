// Stand-in for the unserved Play services ads library: ad events (no ad is ever loaded).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
