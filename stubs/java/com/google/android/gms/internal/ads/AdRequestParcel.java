// Stand-in for Google Mobile Ads' internal ad request parcel: create(context, request) makes one.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdRequestParcel {
    public static AdRequestParcel create(Context context, AdRequestData request) {
        return new AdRequestParcel();
    }
}
