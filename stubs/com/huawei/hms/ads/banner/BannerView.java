// Stand-in for the HMS Ads SDK's banner, which no registry here serves. A load succeeds later on
// the main Looper, unless a test sets failLoad; the view logs when it comes into sight or leaves.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {

    public static boolean failLoad;

    private String adId;
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) { }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.i("BannerView", (isShown() ? "shows " : "hides ") + adId);
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoad) {
                listener.onAdFailed(3);
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
