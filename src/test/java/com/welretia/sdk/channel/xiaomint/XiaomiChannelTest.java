/*
 * Tests drive the Xiaomi channel end to end through a game started by GameTestBase, checking both
 * what the channel reports to the game as strings in game.results and what it handed to the
 * MiCommplatform singleton, which the tests also use to set the login, pay and exit codes it
 * answers with. startGame(false) is a first start that must show the privacy dialog, while
 * startGame(true) skips it. The pay tests also start an order server, whose first order id is WO1,
 * and wait with idleUntil because that round trip finishes asynchronously.
 */
package com.welretia.sdk.channel.xiaomint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

import com.welretia.sdk.GameTestBase;
import com.welretia.sdk.IUser;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.WelretiaSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class XiaomiChannelTest extends GameTestBase {

    @Test
    public void firstStartShowsPrivacyStatementAndAgreeGoesOnWithInit() {
        startGame(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", shadowOf(dialog).getTitle().toString());
        assertEquals("请阅读并同意用户协议与隐私政策后开始游戏。", shadowOf(dialog).getMessage().toString());
        // Until the user agrees, the channel must not report init to the game or tell Xiaomi that
        // the user agreed.
        assertTrue(game.results.isEmpty());
        assertFalse(MiCommplatform.getInstance().isUserAgreed());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // MiCommplatform.Init posts its finished answer to the main looper, so the init result
        // only arrives after idling.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(MiCommplatform.getInstance().isUserAgreed());
        // The agreement is saved under these exact preference and key names, so changing either
        // makes every user see the dialog again.
        assertTrue(game.getSharedPreferences("privateStatement", Context.MODE_PRIVATE).getBoolean("protocl", false));
        // The init report ends with a trailing space, which all the expected strings below keep.
        assertEquals(Collections.singletonList("init true "), game.results);
    }

    @Test
    public void laterStartSkipsStatementAndReportsInitWhenXiaomiFinishesLast() {
        startGame(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Collections.singletonList("init true "), game.results);
    }

    @Test
    public void loginHandsTheXiaomiAccountToTheGame() {
        startGame(true);
        // Code 0 with an account gives "login uid nickname session"; the account must not be null
        // for this code.
        MiCommplatform.getInstance().setLoginResult(0, new MiAccountInfo("1001", "player", "session-1"));
        WelretiaSDK.getInstance().getUser().login();
        assertEquals(Arrays.asList("init true ", "login 1001 player session-1"), game.results);
    }

    @Test
    public void loginCancelledOrFailedFallsBackToTheDeviceId() {
        startGame(true);
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        String fallback = "login " + deviceId + " WelreTia_userName WelreTia_userToken";
        // -12 is the cancel code that MiCommplatform answers by default; each of the three codes
        // is expected to give the same device-id fallback, hence three identical entries.
        for (int code : new int[]{-12, -102, -1}) {
            MiCommplatform.getInstance().setLoginResult(code, null);
            WelretiaSDK.getInstance().getUser().login();
        }
        assertEquals(Arrays.asList("init true ", fallback, fallback, fallback), game.results);
    }

    @Test
    public void payCreatesTheOrderAndReportsPaidWithThePrice() throws Exception {
        startGame(true);
        startOrderServer();
        MiCommplatform.getInstance().setPayCode(0);
        WelretiaSDK.getInstance().getPay().pay(new PayParams("gems", "60 Gems", "6", "cp-1"));
        // The order request runs over HTTP, so the test waits for the second result instead of
        // idling once.
        idleUntil(() -> game.results.size() == 2);

        // The price string "6" comes back as a float, 6.0, while MiBuyInfo below receives it as
        // the int 6.
        assertEquals("pay gems cp-1 60 Gems 6.0", game.results.get(1));
        MiBuyInfo buyInfo = MiCommplatform.getInstance().getBuyInfo();
        assertEquals(6, buyInfo.getAmount());
        assertEquals("cp-1", buyInfo.getCpOrderId());
        // The order id from the server travels in cpUserInfo, while cpOrderId keeps the game's own
        // id.
        assertEquals("WO1", buyInfo.getCpUserInfo());
        assertEquals("60 Gems", buyInfo.getPurchaseName());
    }

    @Test
    public void unpaidAnswerReportsNothing() throws Exception {
        startGame(true);
        startOrderServer();
        // With no setPayCode call, the pay answers the unpaid default -18003, which should only
        // log a progress message.
        WelretiaSDK.getInstance().getPay().pay(new PayParams("gems", "60 Gems", "6", "cp-1"));
        idleUntil(() -> logged("progress: 支付失败") == 1);
        assertEquals(Collections.singletonList("init true "), game.results);
    }

    @Test
    public void nonIntegerPriceIsLoggedAsAnException() throws Exception {
        startGame(true);
        startOrderServer();
        // "6.5" fails the integer parse, so the amount keeps its default 0, but the pay call to
        // Xiaomi still happens.
        WelretiaSDK.getInstance().getPay().pay(new PayParams("gems", "60 Gems", "6.5", "cp-1"));
        idleUntil(() -> MiCommplatform.getInstance().getBuyInfo() != null);
        assertEquals(1, logged("请检查支付价格是否为1或1以上的整数, errorMsg=For input string: \"6.5\""));
        assertEquals(0, MiCommplatform.getInstance().getBuyInfo().getAmount());
    }

    @Test
    public void exitAsksXiaomiAndGoesOnWhenNotConfirmed() {
        startGame(true);
        // 10002 differs from the confirming default 10001, so the test only checks that the exit
        // dialog was asked for.
        MiCommplatform.getInstance().setExitCode(10002);
        WelretiaSDK.getInstance().getUser().exit();
        assertTrue(MiCommplatform.getInstance().isExitShown());
    }

    @Test
    public void activityDestroyReachesXiaomi() {
        startGame(true);
        // The activity must pass through pause and stop before destroy for the lifecycle
        // forwarding to reach onMainActivityDestory.
        controller.pause().stop().destroy();
        assertTrue(MiCommplatform.getInstance().isMainActivityDestroyed());
    }

    @Test
    public void userPluginSupportsLoginAndExitOnly() {
        startGame(true);
        IUser user = WelretiaSDK.getInstance().getUser();
        assertTrue(user.isSupportMethod("login"));
        assertTrue(user.isSupportMethod("exit"));
        assertFalse(user.isSupportMethod("logout"));
    }
}
