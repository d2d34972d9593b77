// Stand-in for Google Mobile Ads' internal ad request builder data: testDevices = the ids added (the code's is hidden).
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilderData {
    public final Set<String> testDevices = new HashSet<>();
}
