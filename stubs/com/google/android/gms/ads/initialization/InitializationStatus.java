/*
 * Stand-in for the Google Mobile Ads SDK type (ads are not part of this build): the result of
 * initialization, with nothing in it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
