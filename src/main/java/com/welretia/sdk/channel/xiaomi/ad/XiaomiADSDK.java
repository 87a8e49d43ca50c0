/*
 * Wraps the Xiaomi mediation ad SDK as one shared object that loads and shows banner, interstitial
 * and rewarded-video ads in one activity. initSDK(Activity, SDKParams) must run first: it stores
 * the activity, reads IDs and flags, and starts the mediation SDK, whose success callback runs
 * fetchAd to create the loaders and preload each ad. Each ad kind has a readiness flag that its
 * load callback sets and its show callback clears, so a show call either displays the held ad or
 * starts a load. Shows and clicks go to analytics, and full video playback is reported to an
 * IAdsListener.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.utils.PermissionUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaomiADSDK {
    private String appId;
    private String bannerAdPosId;
    private String interstitialAdPosId;
    private String videoAdPosId;
    public boolean isReady;
    private IAdsListener adsListener;
    private Activity context;
    private static XiaomiADSDK instance;
    /**
     * Logged by the constructor alongside the mediation SDK version.
     */
    private static final String version = "1.1.0";
    /**
     * Readiness flags: each is set true only by a successful load callback and set false when its
     * ad's show callback fires; the show methods branch on them to either display or load.
     */
    private boolean bannerReady;
    private boolean interstitialReady;
    private boolean rewardVideoReady;
    /**
     * Shared attribute map sent with every analytics event; the constructor gives it a single
     * entry that tags each event with the ad channel.
     */
    private Map eventMap;

    /**
     * Chooses which interstitial and video loader pair fetchAd creates and which pair the load
     * methods read; the other pair stays null.
     */
    private boolean isHorizontal;
    private boolean isTop;
    private boolean isDebug;
    private String appName;

    /**
     * Banner loader created in fetchAd; mBannerAd holds the last ad it delivered, which showBanner
     * displays.
     */
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;

    private MMInterstitialAd mInterstitialAd;
    private MMAdInterstitial mHorInterstitialAd;
    private MMAdInterstitial mVerInterstitialAd;
    private MMRewardVideoAd mRewardVideoAd;
    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdRewardVideo mAdVerRewardVideo;
    /**
     * Requested one by one in initSDK; each result is only logged and does not stop
     * initialization.
     */
    private String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };
    //日志
    public LogUtil logUtil = LogUtil.of("小米", "广告");

    /**
     * new 机制
     */
    private XiaomiADSDK() {
        logUtil.parameter("Mimo ADSDK Version : 1.5.8_20201228");
        logUtil.parameter("ATSDK_XiaomiAD Version : " + version);
        eventMap = new HashMap();
        eventMap.put("广告渠道", "小米");
    }

    /**
     * 获取实例
     */
    public static XiaomiADSDK getInstance() {
        // Lazily creates the instance on first call, so the readiness flags, loaders and listener
        // are shared by every caller, including each XiaomiAd.
        if (instance == null) {
            instance = new XiaomiADSDK();
        }
        return instance;
    }

    /**
     * 入口函数初始化
     */
    public void initSDK(final Activity context, SDKParams params) {
        // The activity is stored first because the mediation init and every later load and show
        // use it; parsing comes before initSDK() so appId and appName are set when the SDK starts.
        this.context = context;
        this.parseSDKParams(params);
        this.initSDK();
    }

    private void parseSDKParams(SDKParams params) {
        // XIAOMI_IS_HORIZONTAL later selects the loader pair in fetchAd, XIAOMI_BANNER_IS_TOP the
        // banner gravity, and XIAOMI_DEBUG the SDK debug mode.
        this.appId = params.getString("XIAOMI_APP_ID");
        this.bannerAdPosId = params.getString("XIAOMI_BANNER_ID");
        this.interstitialAdPosId = params.getString("XIAOMI_INTERSTITIAL_ID");
        this.videoAdPosId = params.getString("XIAOMI_VIDEO_ID");
        this.isTop = params.getBoolean("XIAOMI_BANNER_IS_TOP");
        this.isHorizontal = params.getBoolean("XIAOMI_IS_HORIZONTAL");
        this.isDebug = params.getBoolean("XIAOMI_DEBUG");
        this.appName = params.getString("XIAOMI_APP_NAME");


    }

    /**
     * 请求权限并初始化第三方 sdk
     */
    private void initSDK() {
        for (String permission : permissions) {
            boolean getPermission = PermissionUtil.requestPermission(permission);
            logUtil.parameter("可选权限" + permission + "状态=" + getPermission);
        }
        // Ads are created only from onSuccess, so if mediation config init fails, every loader
        // stays null and the load methods load nothing.
        MiMoNewSdk.init(context, appId, appName, new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)//true测试模式
                        .setStaging(false)//默认false正式，true测试
                        .build(),
                new IMediationConfigInitListener() {

                    @Override
                    public void onSuccess() {
                        logUtil.progress("mediation config init success");
//创建广告
                        fetchAd();

                    }

                    @Override
                    public void onFailed(int errorCode) {
                        logUtil.progress("mediation config init failed");
                    }
                });
    }

    public void fetchAd() {
        // Posted to the main thread because loadBanner adds a view to the activity's view
        // hierarchy, which Android only allows on the UI thread.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
//横幅
                mAdBanner = new MMAdBanner(WelretiaSDK.getInstance().getApplication(), bannerAdPosId);
                // Loaders are built on the application context and onCreate runs before any load;
                // the activity reaches the SDK separately through each MMAdConfig.
                mAdBanner.onCreate();
                loadBanner(false);

//插屏、视频
                if (isHorizontal) {
                    mHorInterstitialAd = new MMAdInterstitial(WelretiaSDK.getInstance().getApplication(), interstitialAdPosId);
                    mHorInterstitialAd.onCreate();

                    mAdHorRewardVideo = new MMAdRewardVideo(WelretiaSDK.getInstance().getApplication(), videoAdPosId);
                    mAdHorRewardVideo.onCreate();
                } else {
                    mVerInterstitialAd = new MMAdInterstitial(WelretiaSDK.getInstance().getApplication(), interstitialAdPosId);
                    mVerInterstitialAd.onCreate();

                    mAdVerRewardVideo = new MMAdRewardVideo(WelretiaSDK.getInstance().getApplication(), videoAdPosId);
                    mAdVerRewardVideo.onCreate();
                }

                // Neither preload asks for a show: the interstitial loads with isShow false, and
                // the video's load callback notifies adsListener only if showVideo has already
                // stored one.
                loadInterstitial(false);
                loadVideo();
            }
        });
    }

    public int getResId(Context context, String resType, String name) {
        // Looks a resource up by name in the app's own package and returns 0 when none exists, so
        // the layout and view id are found at run time rather than through generated R fields.
        return context.getResources().getIdentifier(name, resType, context.getPackageName());
    }


    private void loadBanner(final boolean isShow) {
        logUtil.parameter("load banner, bannerId:" + bannerAdPosId);
        // Returns without loading when fetchAd has not yet run, for example before mediation init
        // succeeds.
        if (mAdBanner == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        int bannerLayoutId=getResId(context,"layout","webview_layout");
        // Inflated without a parent; it is attached below with the gravity-carrying params rather
        // than the layout's own root params.
        View view = inflater.inflate(bannerLayoutId, null);
        // android.R.id.content is the activity's content frame, so the banner view is layered over
        // the app's own views.
        ViewGroup vcontent = context.findViewById(android.R.id.content);
        int bannerFramLayoutId = getResId(context,"id","containerfram");
        FrameLayout container = view.findViewById(bannerFramLayoutId);
        // The banner's frame sits at the top or bottom of the activity's content, as isTop says.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(isTop){
            bannerParams.gravity = Gravity.TOP | Gravity.CENTER;
        }else{
            bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        vcontent.addView(view, bannerParams);
        MMAdConfig adConfig = new MMAdConfig();
        // The SDK renders the banner into the inflated container and is also given the activity.
        adConfig.setBannerContainer(container);
        adConfig.setBannerActivity(context);
        adConfig.supportDeeplink = true;
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty list leaves bannerReady false, so the next showBanner tries
                // another load.
                if (ads != null && ads.size() > 0) {
                    logUtil.progress("banner load success");
                    mBannerAd = ads.get(0);  // only get one ad
                    bannerReady = true;
                    // isShow is true only when the load came from showBanner, which then displays
                    // the ad as soon as it arrives.
                    if (isShow)
                        showBanner();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                logUtil.progress("banner load failed, errorMsg=" + error.errorMessage);
            }
        });
    }

    public void showBanner() {
        if (!bannerReady) {
            // Not ready: the load callback calls showBanner again with bannerReady now true, which
            // takes the else branch.
            loadBanner(true);
        } else {
            logUtil.invocation("showBanner, bannerId:" + bannerAdPosId);
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    // After display the held mBannerAd counts as used; the next showBanner loads a
                    // fresh banner rather than showing this one again.
                    bannerReady = false;
                    logUtil.progress("banner onAdPresent");
                    WelretiaAnalytics.getInstance().event("横幅-展示", eventMap);
                }

                @Override
                public void onAdClicked() {
                    logUtil.progress("banner onAdClick");
                    WelretiaAnalytics.getInstance().event("横幅-点击", eventMap);
                }

                @Override
                public void onAdDismissed() {
                    logUtil.progress("banner onAdDismissed");
                }

                @Override
                public void onAdRenderFail(int errorCode, String errorMessage) {
                    logUtil.progress("banner onAdFailed: " + errorMessage);
                }
            });
        }
    }

    private void loadInterstitial(final boolean isShow) {
        logUtil.parameter("interstitialId: " + interstitialAdPosId);
        // Chosen by the same isHorizontal flag fetchAd used, so this is the loader it created, or
        // null before fetchAd runs.
        MMAdInterstitial interstitialAd = isHorizontal ? mHorInterstitialAd : mVerInterstitialAd;
        if (interstitialAd == null) {
            return;
        }

        MMAdInterstitial.InsertAdListener insertAdListener = new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> ads) {
                if (ads != null && ads.size() > 0) {
                    logUtil.progress("interstitial load success");
                    // Only the first ad in the list is kept, replacing any earlier unshown one.
                    mInterstitialAd = ads.get(0);  // only get one ad
                    interstitialReady = true;
                    if (isShow)
                        showInterstitial();
                } else {
                    logUtil.progress("interstitial load failed, list is null");
                }
            }

            @Override
            public void onInsertAdLoadError(MMAdError error) {
                logUtil.progress("interstitial load failed, errorMsg=" + error.errorMessage);
            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(context);
        interstitialAd.load(adConfig, insertAdListener);
    }

    public void showInterstitial() {
        if (!interstitialReady) {
            // Same load-then-show pattern as showBanner: the load callback calls showInterstitial
            // again with the flag set.
            loadInterstitial(true);
        } else {
            logUtil.progress("showInterstitial, interstitialId=" + interstitialAdPosId);
            mInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {

                @Override
                public void onAdShow() {
                    // Cleared like the banner's, so the next call loads a fresh interstitial.
                    interstitialReady = false;
                    logUtil.progress("interstitial onAdPresent");
                    WelretiaAnalytics.getInstance().event("插屏-展示", eventMap);
                }

                @Override
                public void onAdClicked() {
                    logUtil.progress("interstitial onAdClick");
                    WelretiaAnalytics.getInstance().event("插屏-点击", eventMap);
                }

                @Override
                public void onAdDismissed() {
                    logUtil.progress("interstitial onAdDismissed");
                    // Dismissal preloads the next interstitial without showing it, on the main
                    // thread like fetchAd's loads; until it arrives interstitialReady is false, so
                    // a showInterstitial call starts its own load.
                    WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadInterstitial(false);
                        }
                    });
                }

                @Override
                public void onAdRenderFail(int errorCode, String errorMessage) {
                    logUtil.progress("interstitial onAdRenderFail, errorCode=" + errorCode + ", errorMsg=" + errorMessage);
                }
            });
        }
    }

    private void loadVideo() {
        logUtil.parameter("videoId: " + videoAdPosId);
        // As in loadInterstitial, this is null before fetchAd has run; in that case no load
        // happens and adsListener is never told.
        MMAdRewardVideo rewardVideo = isHorizontal ? mAdHorRewardVideo : mAdVerRewardVideo;
        if (rewardVideo == null) {
            return;
        }

        MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                if (ad != null) {
                    logUtil.progress("rewardVideo load success");
                    mRewardVideoAd = ad;
                    rewardVideoReady = true;
                    // Reads the field, which holds whatever showVideo stored last, so the reload
                    // after a close also fires onAdsLoaded on that listener.
                    if (adsListener != null) {
                        adsListener.onAdsLoaded();
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                logUtil.progress("rewardVideo load failed, errorCode=" + error.errorCode + ", errorMsg=" + error.errorMessage);
            }
        };

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "激励奖励";
        adConfig.setRewardVideoActivity(context);
        rewardVideo.load(adConfig, rewardVideoAdListener);

    }

    /**
     * A call made before a video has loaded starts a load instead; its onAdsLoaded tells the
     * listener when the video is ready.
     */
    public void showVideo(final IAdsListener adsListener) {
        logUtil.progress("showVideo, videoId=" + videoAdPosId);
        // Stored for the load callback in loadVideo, which reads the field; the interaction
        // callbacks below use this call's parameter instead, since it shadows the field.
        this.adsListener = adsListener;
        if (!rewardVideoReady) {
            // Only starts a load and does not show anything, so the caller must call showVideo
            // again after onAdsLoaded to play the video.
            loadVideo();
            return;
        }
        // Set before showAd so that the callbacks of this showing reach this listener.
        mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Cleared once shown, so a later showVideo loads a new video instead of replaying
                // this one.
                rewardVideoReady = false;
                logUtil.progress("video onAdShown");
                WelretiaAnalytics.getInstance().event("激励-展示", eventMap);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                logUtil.progress("video onAdClicked");
                WelretiaAnalytics.getInstance().event("激励-点击", eventMap);
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                logUtil.progress("video onAdError, errorMsg=" + error.errorMessage);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                logUtil.progress("video onAdVideoComplete");
                WelretiaAnalytics.getInstance().event("激励-完整播放", eventMap);
                // Full playback, not onAdReward, is what reaches the listener; a skipped video
                // only logs, so the caller gets no onAdsComplete.
                if (adsListener != null) {
                    adsListener.onAdsComplete();
                }
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                logUtil.progress("video onAdVideoSkipped");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                logUtil.progress("video onAdClosed");
                // Preloads the next video once this one closes; rewardVideoReady was already
                // cleared in onAdShown.
                loadVideo();
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                logUtil.progress("video onAdReward");
            }
        });
        // Plays on the activity saved by initSDK, not on one passed by the caller.
        mRewardVideoAd.showAd(context);
    }
}
