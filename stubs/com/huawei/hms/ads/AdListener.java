// Stand-in for the HMS Ads SDK's ad listener, which no registry here serves.
package com.huawei.hms.ads;

public class AdListener {

    public void onAdLoaded() { }

    public void onAdFailed(int errorCode) { }

    public void onAdClosed() { }
}
