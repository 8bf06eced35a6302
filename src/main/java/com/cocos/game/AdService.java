/*
 * Wraps the HUAWEI Ads SDK for the game. Initialize stores the activity, initialises the SDK and
 * starts loading a reward ad, an interstitial ad and a banner. All of them live in static fields
 * that every later call reads, so Initialize must run before any show or hide method. The banner
 * sits in a white container pinned to the bottom of the content view, and ShowBannerAd reveals it
 * only after a banner has loaded. Reward outcomes go back to the game script as
 * RewardVideoCallback2 calls on the game thread.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class AdService {

    @SuppressLint("StaticFieldLeak")
    private static Activity context;

    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd interstitialAd;

    @SuppressLint("StaticFieldLeak")
    private static RewardAd rewardAd;

    @SuppressLint("StaticFieldLeak")
    private static FrameLayout bannerContainer;

    /**
     * Set by the banner listener: true after a load succeeds, false after a load fails.
     * ShowBannerAd checks it before revealing the container.
     */
    private static boolean bannerLoaded;

    /**
     * Set when a show is requested before the interstitial has loaded. The next onAdLoaded clears
     * it and shows the ad.
     */
    private static boolean deferShowInterstitial;

    public static void Initialize(Activity activity) {
        // Stored first because every loader below creates its ad with this activity.
        context = activity;
        // HUAWEI Ads SDK Initialize
        HwAds.init(activity);
        // Load reward video ad
        LoadRewardVideoAd();
        // Load interstitial ad
        LoadInterstitialAd();
        // Load Banner
        InitializeBannerAd();
    }

    private static void InitializeBannerAd() {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // The container spans the screen width and keeps a 360:57 ratio. A 1080-pixel-wide screen
        // gives 1080 * 57 / 360 = 171 pixels of height, and integer division rounds down.
        int h = w * 57 / 360;
        bannerContainer = new FrameLayout(context);
        bannerContainer.setBackgroundColor(Color.WHITE);
        // Starts hidden so no empty white strip shows while the banner loads.
        bannerContainer.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.gravity = Gravity.BOTTOM;
        // addContentView layers the container over the existing game view instead of replacing it,
        // and BOTTOM gravity pins it to the lower edge.
        context.addContentView(bannerContainer, layoutParams);
        BannerView bannerView = new BannerView(context);
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerContainer.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("BannerAd", "onAdLoaded");
                bannerLoaded = true;
            }
            @Override
            public void onAdFailed(int code) {
                Log.e("BannerAd", "onAdFailed, code: " + code);
                bannerLoaded = false;
            }
            @Override
            public void onAdClosed() {
                Log.d("BannerAd", "onAdClosed");
                // Closing hides only the container. bannerLoaded stays true, so a later
                // ShowBannerAd reveals it again.
                HideBannerAd();
            }
        });
        AdParam.Builder builder = new AdParam.Builder();
        AdParam adParam = builder.build();
        bannerView.loadAd(adParam);
    }

    /**
     * The interstitial and its listener are created only on the first call, and every call
     * requests a fresh ad. Repeated calls therefore share one object and one listener.
     */
    private static void LoadInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("InterstitialAd", "onAdLoaded");
                    // Completes a show that ShowInterstitialAd asked for while nothing was loaded.
                    // The flag is cleared before showing, so one pending request leads to at most
                    // one show from here.
                    if (deferShowInterstitial) {
                        deferShowInterstitial = false;
                        ShowInterstitialAd();
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("InterstitialAd", "onAdFailed, code: " + errorCode);
                }
            });
        }
        AdParam.Builder builder = new AdParam.Builder();
        AdParam adParam = builder.build();
        interstitialAd.loadAd(adParam);
    }

    /**
     * Reuses a single RewardAd but passes a new load listener on each call. It is called again
     * after every close and whenever a show finds nothing loaded.
     */
    private static void LoadRewardVideoAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd(context, "YOUR_REWARD_AD_ID");
        }
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.d("RewardVideoAd", "onRewardedLoaded");
            }
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("RewardVideoAd", "onRewardAdFailedToLoad, code: " + errorCode);
            }
        };
        AdParam.Builder builder = new AdParam.Builder();
        AdParam adParam = builder.build();
        rewardAd.loadAd(adParam, rewardAdLoadListener);
    }

    public static void ShowInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(context);
        } else {
            // Starts a load and marks the show as pending, so the listener's onAdLoaded can show
            // the ad once it arrives.
            LoadInterstitialAd();
            deferShowInterstitial = true;
        }
    }

    public static void ShowRewardVideoAd() {
        if (rewardAd != null && rewardAd.isLoaded()) {
            // Playback settings are rebuilt and applied just before each show, and the video
            // starts muted.
            VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
            builder.setAutoPlayNetwork(0);
            builder.setStartMuted(true);
            rewardAd.setVideoConfiguration(builder.build());
            rewardAd.show(context, new RewardAdStatusListener() {
                // Starts as Failed and changes only in the callbacks below: to Ended when the
                // reward is granted, to Error when showing fails. A close without onRewarded
                // therefore reports Failed.
                String result = "Failed";
                @Override
                public void onRewardAdOpened() {
                    Log.d("RewardVideoAd", "onRewardAdOpened");
                }
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("RewardVideoAd", "onRewardAdFailedToShow, code: " + errorCode);
                    result = "Error";
                    finish();
                }
                @Override
                public void onRewardAdClosed() {
                    Log.d("RewardVideoAd", "onRewardAdClosed");
                    // Reloads as soon as the ad closes, so the next ShowRewardVideoAd can find a
                    // loaded ad.
                    LoadRewardVideoAd();
                    finish();
                }
                @Override
                public void onRewarded(Reward reward) {
                    Log.d("RewardVideoAd", "onRewarded");
                    result = "Ended";
                }

                // Both the close path and the show-failure path end here, and the script call is
                // posted through runOnGameThread. If both callbacks fired, the script would get
                // two results.
                private void finish() {
                    CocosHelper.runOnGameThread(() -> sendResult());
                }
                private void sendResult() {
                    CocosJavascriptJavaBridge.evalString("RewardVideoCallback2('" + result + "')");
                }
            });
        } else {
            // With nothing loaded, the game is told Busy at once and a load is started so a later
            // request can succeed.
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("RewardVideoCallback2('Busy')"));
            LoadRewardVideoAd();
        }
    }

    public static void ShowBannerAd() {
        // A failed or pending banner load keeps the container hidden.
        if (bannerContainer != null && bannerLoaded) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void HideBannerAd() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

}
