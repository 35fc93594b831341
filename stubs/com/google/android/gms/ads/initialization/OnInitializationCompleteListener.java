/*
 * Stand-in for the Google Mobile Ads SDK type (ads are not part of this build).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
