/*
 * Checks that starting the application passes the manifest's Xiaomi app id and key on to the
 * Xiaomi platform. It also checks that a refused order and a closed order server both reach the
 * pay plug-in's failure log without starting Xiaomi pay.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.junit.Test;

public class WelretiaSDKTest extends GameTestBase {

    @Test
    public void applicationInitHandsTheManifestSettingsToXiaomi() {
        MiAppInfo appInfo = MiCommplatform.getInstance().getAppInfo();
        assertEquals("2882303761517000001", appInfo.getAppId());
        assertEquals("5601700000001", appInfo.getAppKey());
    }

    @Test
    public void orderServerDownOrRefusingReachesOnFailure() throws Exception {
        startGame(true);
        startOrderServer();
        // The null product id drops the key from the JSON body, so the server answers 400.
        WelretiaSDK.getInstance().getPay().pay(new PayParams(null, "Gems", "6", "cp-1"));
        idleUntil(() -> logged("支付失败, errorMsg=java.io.IOException: The order server answered 400") == 1);

        // With the server stopped, the next connect is refused.
        orderServer.stop();
        WelretiaSDK.getInstance().getPay().pay(new PayParams("gems", "Gems", "6", "cp-2"));
        idleUntil(() -> logged("支付失败, errorMsg=java.net.ConnectException") == 1);
        // Neither order reached Xiaomi pay.
        assertNull(MiCommplatform.getInstance().getBuyInfo());
    }
}
