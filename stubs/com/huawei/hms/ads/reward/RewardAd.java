// Stand-in for the HMS Ads SDK's reward video, which no registry here serves. Every load succeeds
// later on the main Looper. A shown video is logged, used up, opened, rewarded and closed, unless
// a test sets failToShow or closeEarly.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {

    public static boolean failToShow;
    public static boolean closeEarly;

    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) { }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failToShow) {
                listener.onRewardAdFailedToShow(1);
                return;
            }
            Log.i("RewardAd", "shows " + adId);
            listener.onRewardAdOpened();
            if (!closeEarly) {
                listener.onRewarded(new Reward());
            }
            listener.onRewardAdClosed();
        });
    }
}
