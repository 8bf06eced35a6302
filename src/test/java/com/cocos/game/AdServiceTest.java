/*
 * Drives UserService's ad calls after startAndLogin and checks what the ad stubs do in response.
 * The banner is checked through its container's visibility, interstitials by counting the stub's
 * "show" log lines, and reward videos by the scripts handed to the game. The stub flags set in a
 * test are cleared by GameTest after it.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdServiceTest extends GameTest {

    /**
     * The banner's container is taken to be the last view added to the activity's content frame.
     */
    private static View bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The interstitial stub logs one message starting with "show" for each ad shown.
     */
    private static long interstitialsShown() {
        return logs("InterstitialAd").stream().filter(msg -> msg.startsWith("show")).count();
    }

    @Test
    public void bannerShowsAndHides() {
        Activity activity = startAndLogin();
        View container = bannerContainer(activity);
        assertEquals(View.GONE, container.getVisibility());
        UserService.ShowBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        UserService.HideBanner();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerThatDidNotLoadStaysHidden() {
        BannerView.failLoad = true;
        Activity activity = startAndLogin();
        UserService.ShowBanner();
        assertEquals(View.GONE, bannerContainer(activity).getVisibility());
    }

    @Test
    public void interstitialShowsTheLoadedAd() {
        startAndLogin();
        UserService.ShowInterstitial();
        assertEquals(1, interstitialsShown());
    }

    /**
     * The first call shows the ad loaded at login, and the stub's show uses it up. The next two
     * calls find none loaded, and the reload only finishes on idle. That reloaded ad is then shown
     * once, so the count goes from 1 to 2.
     */
    @Test
    public void interstitialWithNoneReadyShowsTheNextOneOnce() {
        startAndLogin();
        UserService.ShowInterstitial();
        UserService.ShowInterstitial();
        UserService.ShowInterstitial();
        assertEquals(1, interstitialsShown());
        idle();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void rewardVideoEndsAfterReward() {
        startAndLogin();
        // Clearing the log drops login's LoginCallback2 script, so only the reward scripts are
        // compared.
        ShadowLog.clear();
        UserService.RewardVideo();
        idle();
        assertEquals(List.of("RewardVideoCallback2('Ended')"), scripts());
    }

    @Test
    public void rewardVideoReportsEarlyCloseShowFailureAndBusy() {
        startAndLogin();
        ShadowLog.clear();
        RewardAd.closeEarly = true;
        UserService.RewardVideo();
        // This call comes while the first video is still pending, so it reports Busy at once. On
        // idle, closeEarly skips onRewarded, and the close is reported as Failed.
        UserService.RewardVideo();
        idle();
        assertEquals(List.of("RewardVideoCallback2('Busy')", "RewardVideoCallback2('Failed')"), scripts());

        ShadowLog.clear();
        // The stub then calls onRewardAdFailedToShow on the ad reloaded during the last idle,
        // which is reported as Error.
        RewardAd.failToShow = true;
        UserService.RewardVideo();
        idle();
        assertEquals(List.of("RewardVideoCallback2('Error')"), scripts());
    }
}
