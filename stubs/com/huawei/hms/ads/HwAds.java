// Stand-in for the HMS Ads SDK, which no registry here serves: nothing needs setting up.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    public static void init(Context context) { }
}
