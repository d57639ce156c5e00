/*
 * Stand-in for Google Mobile Ads, whose packages are not served here: only the members that Mimik
 * calls. There is no ad server, so no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
