package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): what an ad load asks for. */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public ViewGroup bannerContainer;
    public Activity bannerActivity;
    public Activity insertActivity;
    public Activity rewardVideoActivity;

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        this.bannerActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.insertActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.rewardVideoActivity = activity;
    }
}
