// Stand-in for the HMS Ads SDK's reward video status listener, which no registry here serves.
package com.huawei.hms.ads.reward;

public interface RewardAdStatusListener {

    void onRewardAdOpened();

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdClosed();

    void onRewarded(Reward reward);
}
