/*
 * Drives the Xiaomi channel from the game activity through one lazily created singleton: setup,
 * privacy consent, login, payment and exit. initSDK stores the activity and preferences and hooks
 * activity destruction. It then finishes setup directly if consent was saved earlier, or shows a
 * consent dialog first. initSDK0 marks the singleton as initialized and reports platform init to
 * the host SDK if XiaomiApplication's callback has already arrived; otherwise that callback later
 * reports through onXiaomiInitResult. login, pay and exit use the stored activity, so initSDK must
 * run first.
 */
package com.welretia.sdk.channel.xiaomint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IActivityCallback;
import com.welretia.sdk.INewOrderListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.PayResult;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.UserExtraData;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.channel.xiaomint.util.StatementDialog;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.utils.GUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class XiaomiSDK {

    private static final String version = "3.2.5";

    private static XiaomiSDK instance;
    private Activity context;
    private String appId;
    private String userId;
    private SharedPreferences preferences;
    /**
     * Read by XiaomiApplication's init callback to decide whether it may report the init result
     * itself.
     */
    public boolean isInit;
    public LogUtil logUtil;

    private XiaomiSDK() {
        logUtil = LogUtil.of("小米", "网游登录&支付");
        logUtil.parameter("ATSDK_XiaomiNT version: 1.0.1");
        logUtil.parameter("XiaomiNT SDK version: " + version);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static XiaomiSDK getInstance() {
        if (instance == null) {
            instance = new XiaomiSDK();
        }
        return instance;
    }


    /**
     * context must be assigned before parseParams, which opens the preferences through it.
     * parseParams must run before initSDK, which reads those preferences.
     */
    public void initSDK(Activity activity, SDKParams sdkParams) {
        context = activity;
        parseParams(sdkParams);
        initSDK();
    }

    private void initSDK() {
        // Only onDestroy does work: it forwards main activity destruction to the Xiaomi platform.
        // All other hooks are empty.
        WelretiaSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
                MiCommplatform.getInstance().onMainActivityDestory();
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void attachBaseContext(Context base) {

            }

        });
        // The consent dialog's agree button writes this flag, so after one agreement later
        // launches skip the dialog.
        if (preferences.getBoolean("protocl", false)) {
            initSDK0();
        } else {
            privacyStatement();
        }
    }

    private void parseParams(SDKParams sdkParams) {
        appId = sdkParams.getString("XIAOMI_APP_ID");
        // The preferences are private to the app and hold the consent flag that initSDK checks.
        preferences = context.getSharedPreferences("privateStatement", Context.MODE_PRIVATE);
    }

    private void initSDK0() {
        logUtil.progress("Xiaomi Activity onCreate");
        isInit = true;
        // Tells the Xiaomi platform that the user agreed to the privacy terms. This line is
        // reached only after consent, either saved earlier or just given.
        MiCommplatform.getInstance().onUserAgreed(this.context);

        // Application-level init finished before the activity was ready; report it now
        if (XiaomiApplication.canCallback) {
            if (XiaomiApplication.initSuccess) {
                // Success is posted to the main thread, while failure is reported on the calling
                // thread, the same as in onXiaomiInitResult.
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        WelretiaSDK.getInstance().onChannelInitialized();
                    }
                });
            } else {
                WelretiaSDK.getInstance().onChannelInitializeFailed("");
            }
        }
    }



    private void privacyStatement() {
        StatementDialog.Builder builder = new StatementDialog.Builder(context);
        // Both strings come from resources looked up by name. If a name is missing, getIdentifier
        // returns 0 and getString throws Resources.NotFoundException.
        String title = context.getResources().getString(getResourceId("protocol_title", "string"));
        String message = context.getResources().getString(getResourceId("protocol_message", "string"));
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButtonClickListener("同意", new StatementDialog.DialogClickListener() {
            @Override
            public void onClick(StatementDialog dialog, int which) {
                dialog.dismiss();
                logUtil.progress("setPositiveButtonClickListener");
                // commit writes synchronously, so the flag is stored before setup continues.
                preferences.edit().putBoolean("protocl", true).commit();
                initSDK0();
            }
        });
        builder.setNegativeButtonClickListener("取消", new StatementDialog.DialogClickListener() {
            @Override
            public void onClick(StatementDialog dialog, int which) {
                dialog.dismiss();
                logUtil.progress("setNegativeButtonClickListener");
                // Declining ends the whole process, so setup never runs without consent.
                System.exit(0);
            }
        });
        StatementDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }


    /**
     * Called from XiaomiApplication when platform init finishes after initSDK0 has run.
     * failMessage is passed to the host only on failure.
     */
    public void onXiaomiInitResult(boolean result, String failMessage) {
        if (result) {
            WelretiaSDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    WelretiaSDK.getInstance().onChannelInitialized();
                }
            });
        } else {
            WelretiaSDK.getInstance().onChannelInitializeFailed(failMessage);
        }
    }

    /**
     * The result code decides the outcome. Code 0 builds a UserInfo from the Xiaomi uid, nickname
     * and session id and reports it. Code -18006, logged as login in progress, only logs and
     * reports nothing. Codes -102, -12 and any other code fall back to generalLogin, so the host
     * receives a login unless one is already running.
     */
    public void login() {
        MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                switch (code) {
                    case -18006: {
                        logUtil.progress("登录操作正在进行中");
                        break;
                    }
                    case -102: {
                        logUtil.progress("登录失败");
                        generalLogin();
                        break;
                    }
                    case -12: {
                        logUtil.progress("取消登录");
                        generalLogin();
                        break;
                    }
                    case 0: {
                        logUtil.progress("登录成功");

                        userId = miAccountInfo.getUid();
                        UserInfo userInfo = new UserInfo(miAccountInfo.getUid(), miAccountInfo.getNikename(), miAccountInfo.getSessionId());
                        WelretiaSDK.getInstance().onChannelLogin(userInfo);

                        break;
                    }
                    default: {
                        logUtil.progress("登录失败, errorCode=" + code);
                        generalLogin();
                        break;
                    }
                }
            }
        });
    }

    // Fallback login with the device id when the Xiaomi login does not succeed
    void generalLogin() {
        logUtil.progress("general login...");
        // The device id serves as the user id, with fixed name and token strings, so this account
        // is tied to the device.
        UserInfo userInfo = new UserInfo(GUtils.getDeviceID(context), "WelreTia_userName", "WelreTia_userToken");
        WelretiaSDK.getInstance().onChannelLogin(userInfo);
        logUtil.progress("general login success");
    }

    /**
     * Works in two steps: the host SDK first creates an order on its server, and only on success
     * is the Xiaomi purchase started. A failure there is only logged, and the Xiaomi payment is
     * not started.
     */
    public void pay(final PayParams payParams) {
        WelretiaSDK.getInstance().newOrder(payParams, new INewOrderListener() {

            @Override
            public void onSuccess(NewOrderData data) {
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                // The game's order id goes in the cp order id field and the server order id from
                // NewOrderData goes in the cp user info field, so both ids travel with the
                // purchase.
                miBuyInfo.setCpOrderId(payParams.getCpOrderId());
                miBuyInfo.setCpUserInfo(data.getCpOrderId());
                try {
                    // The price must be a whole-number string: "6" gives an amount of 6, but
                    // "6.00" throws NumberFormatException, which is caught and logged here.
                    int amount = Integer.valueOf(payParams.getPrice());
                    miBuyInfo.setAmount(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                    logUtil.exception("请检查支付价格是否为1或1以上的整数, errorMsg=" + e.getMessage(), new Throwable(e));
                }
                miBuyInfo.setPurchaseName(payParams.getProductName());

                MiCommplatform.getInstance().miUniPay(XiaomiSDK.this.context, miBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Only code 0 reports to the host, through onPaid with the price parsed as
                        // a double ("6" gives 6.0). Cancel, failure, in-progress and unknown codes
                        // are only logged.
                        switch (code) {
                            case 0: {
                                logUtil.progress("支付成功");
                                PayResult result = new PayResult(payParams.getProductId(), payParams.getCpOrderId(), payParams.getProductName(), "");
                                WelretiaSDK.getInstance().onPaid(result, Double.valueOf(payParams.getPrice()));
                                break;
                            }
                            case -18004: {
                                logUtil.progress("支付取消");
                                break;
                            }
                            case -18003: {
                                logUtil.progress("支付失败");
                                break;
                            }
                            case -18006: {
                                logUtil.progress("支付正在进行中");
                                break;
                            }
                            default: {
                                logUtil.progress("支付失败, errorCode=" + code);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                logUtil.progress("支付失败, errorMsg=" + msg);
            }

        });

    }

    public void exit() {
        // Only exit code 10001 terminates the process. Any other code returns and the game keeps
        // running.
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Extra user data is accepted here but is not passed to the Xiaomi platform.
     */
    public void submitExtraData(UserExtraData userExtraData) {

    }



}
