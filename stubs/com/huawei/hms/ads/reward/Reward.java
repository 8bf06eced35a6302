// Stand-in for the HMS Ads SDK's reward, which no registry here serves.
package com.huawei.hms.ads.reward;

public class Reward { }
