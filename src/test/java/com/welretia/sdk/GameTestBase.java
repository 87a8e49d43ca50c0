package com.welretia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welretia.example.GameActivity;
import com.welretia.sdk.channel.xiaomi.ad.XiaomiADSDK;
import com.welretia.sdk.channel.xiaomint.XiaomiApplication;
import com.welretia.sdk.channel.xiaomint.XiaomiSDK;
import com.welretia.server.OrderServer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the SDK as the program joins it: Robolectric creates the manifest's application, the game's
 * activity starts the SDK. Singletons are cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;
    protected OrderServer orderServer;

    /** Starts the game; when agreed, the privacy statement was agreed to on an earlier start. */
    protected void startGame(boolean agreed) {
        if (agreed) {
            // commit(), not apply(), so the value is written before the activity starts and reads
            // it.
            RuntimeEnvironment.getApplication().getSharedPreferences("privateStatement", Context.MODE_PRIVATE).edit().putBoolean("protocl", true).commit();
        }
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /** Starts the order server stand-in on a free port and points the setting at it. */
    protected void startOrderServer() throws IOException {
        // Port 0 asks the system for any free port.
        orderServer = new OrderServer(0);
        // Tests pass the same Bundle the SDK reads each order's URL from, so this works even after
        // the game has started.
        WelretiaSDK.getInstance().getMetaData().putString("WELRETIA_ORDER_URL", orderServer.getUrl());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's tasks until done, as answers from other threads arrive. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, before the assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static long logged(String text) {
        // Counts every log message in the whole test that contains the text.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    @After
    public void clearSingletons() throws Exception {
        // The server is stopped first so its port is freed before the next test.
        if (orderServer != null) {
            orderServer.stop();
        }
        // Each class must keep a static field named "instance", or getDeclaredField throws.
        for (Class<?> type : new Class<?>[]{WelretiaSDK.class, XiaomiSDK.class, XiaomiADSDK.class, MiCommplatform.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Static flags are reset too, since they would otherwise carry over into the next test.
        XiaomiApplication.initSuccess = false;
        XiaomiApplication.canCallback = false;
        MiMoNewSdk.initErrorCode = 0;
        MMAdRewardVideo.loadError = null;
    }
}
