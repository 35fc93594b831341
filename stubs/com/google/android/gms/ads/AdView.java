/*
 * Stand-in for the Google Mobile Ads SDK banner view (ads are not part of this build): an empty
 * FrameLayout.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
