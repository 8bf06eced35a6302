// Stand-in for the HMS Ads SDK's reward video load listener, which no registry here serves.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {

    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}
