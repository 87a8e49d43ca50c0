/*
 * Exercises the Xiaomi ads plug-in through the game. Each test sets one manifest setting and
 * starts the game with the statement already agreed. It then checks log counts, the views added to
 * the activity, the latest dialog and the results the game recorded. Private loader fields of
 * XiaomiADSDK are read by reflection to see which orientation's loaders were made. Static fields
 * on the Xiaomi ad classes force load and init failures and are reset after each test.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welretia.sdk.GameTestBase;
import com.welretia.sdk.IAds;
import com.welretia.sdk.WelretiaSDK;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class XiaomiAdTest extends GameTestBase {

    /**
     * The setting is put before startGame because the plug-ins are built and read their settings
     * during init.
     */
    private IAds startAds(String setting, boolean value) {
        WelretiaSDK.getInstance().getMetaData().putBoolean(setting, value);
        startGame(true);
        return WelretiaSDK.getInstance().getAds();
    }

    /**
     * Returns null when the plug-in never created that loader.
     */
    private Object loader(String name) throws Exception {
        Field field = XiaomiADSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(XiaomiADSDK.getInstance());
    }

    /** The banner frames added to the activity's content. */
    private FrameLayout bannerFrame(int index) {
        // Banners are appended to the content in call order, so index 0 is the first banner shown.
        ViewGroup content = game.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(index);
    }

    @Test
    public void adsInitAsksPermissionsThenLoadsPortraitAds() throws Exception {
        startAds("XIAOMI_IS_HORIZONTAL", false);
        assertEquals(6, logged("状态=false"));
        // REQUEST_INSTALL_PACKAGES is the last permission asked for at start.
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // The portrait setting creates only the vertical loaders.
        assertNotNull(loader("mVerInterstitialAd"));
        assertNotNull(loader("mAdVerRewardVideo"));
        assertNull(loader("mHorInterstitialAd"));
        // Each kind of ad loads once at start.
        assertEquals(1, logged("banner load success"));
        assertEquals(1, logged("interstitial load success"));
        assertEquals(1, logged("rewardVideo load success"));
    }

    @Test
    public void horizontalSettingLoadsLandscapeAds() throws Exception {
        // true selects the horizontal loaders instead.
        startAds("XIAOMI_IS_HORIZONTAL", true);
        assertNotNull(loader("mHorInterstitialAd"));
        assertNotNull(loader("mAdHorRewardVideo"));
        assertNull(loader("mVerInterstitialAd"));
        assertEquals(1, logged("interstitial load success"));
        assertEquals(1, logged("rewardVideo load success"));
    }

    @Test
    public void readyBannerShowsAtTheBottomAndCountsClicks() {
        IAds ads = startAds("XIAOMI_BANNER_IS_TOP", false);
        ads.bannerAd();
        FrameLayout frame = bannerFrame(0);
        // With BANNER_IS_TOP false the frame sits at bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        assertEquals(1, frame.getChildCount());
        assertEquals(1, logged("横幅-展示 {广告渠道=小米}"));

        // A click on the ad view records one click event.
        frame.getChildAt(0).performClick();
        assertEquals(1, logged("横幅-点击"));
    }

    @Test
    public void bannerNotReadyLoadsThenShowsAtTheTop() {
        IAds ads = startAds("XIAOMI_BANNER_IS_TOP", true);
        // Two calls give two loads and two shows. The second frame, at index 1, sits at top
        // centre.
        ads.bannerAd();
        ads.bannerAd();
        assertEquals(2, logged("banner load success"));
        FrameLayout second = bannerFrame(1);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
        assertEquals(1, second.getChildCount());
        assertEquals(2, logged("横幅-展示"));
    }

    @Test
    public void interstitialShowsAndReloadsAfterDismiss() {
        // The interstitial is shown inside a dialog.
        startAds("XIAOMI_IS_HORIZONTAL", false).interstitialAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, logged("插屏-展示"));
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(1, logged("插屏-点击"));

        // The dismiss handling runs once the main looper idles. It reloads, which brings the load
        // count to 2.
        dialog.dismiss();
        idle();
        assertEquals(1, logged("interstitial onAdDismissed"));
        assertEquals(2, logged("interstitial load success"));
    }

    @Test
    public void rewardedVideoCompletesThenTellsTheNextLoad() {
        // The game records "ads complete" for the video, then "ads loaded" for the next video
        // loaded after it.
        startAds("XIAOMI_IS_HORIZONTAL", false).rewardedVideoAd(game);
        assertEquals(Arrays.asList("init true ", "ads complete", "ads loaded"), game.results);
        assertEquals(1, logged("激励-展示"));
        assertEquals(1, logged("激励-完整播放"));
    }

    @Test
    public void videoNotLoadedYetLoadsAndTellsTheGameInsteadOfShowing() {
        // Set before start, so the load at init fails. The first rewardedVideoAd call loads again
        // and fails too, giving the 2 below.
        MMAdRewardVideo.loadError = new MMAdError();
        IAds ads = startAds("XIAOMI_IS_HORIZONTAL", false);
        ads.rewardedVideoAd(game);
        assertEquals(2, logged("rewardVideo load failed"));

        MMAdRewardVideo.loadError = null;
        // With the error cleared, this call loads and reports "ads loaded" without showing.
        ads.rewardedVideoAd(game);
        assertEquals(0, logged("激励-展示"));
        // Now ready, the video plays ("ads complete") and the reload reports "ads loaded" again.
        ads.rewardedVideoAd(game);
        assertEquals(Arrays.asList("init true ", "ads loaded", "ads complete", "ads loaded"), game.results);
    }

    @Test
    public void failedAdsInitShowsNothingAndKeepsTheGameRunning() {
        // A nonzero init code makes mediation init fail. No banner, dialog or video follows, and
        // results hold only the init entry.
        MiMoNewSdk.initErrorCode = -100;
        IAds ads = startAds("XIAOMI_IS_HORIZONTAL", false);
        ads.bannerAd();
        ads.interstitialAd();
        ads.rewardedVideoAd(game);
        assertEquals(1, logged("mediation config init failed"));
        assertEquals(0, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("init true "), game.results);
    }

    @Test
    public void everyBytedanceResourceIdNamesAResourceOfItsType() throws Exception {
        Resources resources = WelretiaSDK.getInstance().getApplication().getResources();
        int count = 0;
        for (Class<?> type : com.bytedance.sdk.openadsdk.adhost.R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                count++;
            }
        }
        // The total pins how many ids are checked, so an added or dropped field fails the test.
        assertEquals(592, count);
    }
}
