// Stand-in for Google Mobile Ads' internal ad request, built from the builder's data.
package com.google.android.gms.internal.ads;

public class AdRequestData {
    public AdRequestData(AdRequestBuilderData builder) {
    }
}
