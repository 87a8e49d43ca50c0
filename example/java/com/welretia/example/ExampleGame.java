/*
 * Plays the example game once under Robolectric, in the order a real game would. It first starts
 * the order server on the port named by the order URL setting. It then builds the game activity,
 * which starts the SDK, agrees to the dialog shown at start, and logs in. Next it pays, shows each
 * kind of ad and exits. Each answer expected from the Xiaomi platform is set on it before the call
 * that asks for it.
 */
package com.welretia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.welretia.sdk.PayParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.server.OrderServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/**
 * The example game, run under Robolectric (the Android host here): its activity starts the SDK as a
 * game does, then runs each job once and prints what comes back to the game's listeners.
 * Run: mvn -q test -Dtest=ExampleGame -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        // The settings exist already, because Robolectric created the manifest's application,
        // which ran onAppCreate, before this test body runs.
        String orderUrl = WelretiaSDK.getInstance().getSDKParams().getString("WELRETIA_ORDER_URL");
        // The server listens on the same port that WelretiaSDK.postOrder will POST to.
        OrderServer orderServer = new OrderServer(URI.create(orderUrl).getPort());
        // setup() runs create, start and resume, so GameActivity.onCreate has called init and the
        // plug-ins exist after this line.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Presses the positive button of the latest alert dialog, which agrees to the dialog shown
        // during setup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread tasks that the click posted.
        shadowOf(Looper.getMainLooper()).idle();

        MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("1001", "example_player", "example_session"));
        WelretiaSDK.getInstance().getUser().login();

        // The order goes to the order server on a worker thread and the answer is posted to the
        // main looper. The loop therefore sleeps and idles until the order has reached Xiaomi pay.
        WelretiaSDK.getInstance().getPay().pay(new PayParams("gems60", "60 Gems", "6", "example-order-1"));
        while (MiCommplatform.getInstance().getBuyInfo() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("GAME: order " + MiCommplatform.getInstance().getBuyInfo().getCpUserInfo() + " sent to Xiaomi pay; no pay result came back (unpaid)");

        WelretiaSDK.getInstance().getAds().bannerAd();
        WelretiaSDK.getInstance().getAds().interstitialAd();
        // Closes the interstitial's dialog; the idle that follows runs what the dismiss posted.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is also the IAdsListener, so the rewarded video's answers are printed and
        // kept in its results.
        WelretiaSDK.getInstance().getAds().rewardedVideoAd(controller.get());

        // Sets the exit answer before exit() asks for it.
        MiCommplatform.getInstance().setExitCode(10002);
        WelretiaSDK.getInstance().getUser().exit();
        System.out.println("GAME: exit answered 10002, the game goes on (10001 would end the process)");
        // destroy() reaches WelretiaSDK.onDestroy through GameActivity.onDestroy.
        controller.pause().stop().destroy();
        orderServer.stop();
    }
}
