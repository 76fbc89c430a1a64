package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import c.b.b.a.a.f_2;

/**
 * Stand-in for the ad service's banner view, inflated from the layout (the real service is not
 * part of this build). It never loads or shows an ad.
 */
public class AdView extends f_2 {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
