// Stand-in for the unserved Play services ads library: an ad request (no ad is ever loaded).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
