package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): a rewarded video's reward. */
public class MMAdReward {
}
