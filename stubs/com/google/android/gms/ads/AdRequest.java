/*
 * Stand-in for the Google Mobile Ads SDK class (ads are not part of this build): an empty ad
 * request.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Code given when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
