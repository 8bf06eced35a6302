// Stand-in for the HMS Ads SDK's banner sizes, which no registry here serves.
package com.huawei.hms.ads;

public class BannerAdSize {

    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
