/*
 * Wires a channel into the game in two stages. onAppCreate reads the manifest meta-data and builds
 * the application listener. init then keeps the game's activity and listener and builds the user,
 * pay and ads plug-ins by reflection from class names in the settings. Plug-ins report back
 * through the on… methods, which forward to the game's listener. newOrder posts an order to the
 * order server on a worker thread and answers on the main thread. onAppCreate must run before
 * init, and init before any report or plug-in getter is used.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welretia.sdk.server.json.NewOrderData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The framework's entry: the application hands itself over on create, the game's activity starts
 * the channel's plug-ins with init, and the plug-ins report back through it to the game's listener.
 * Plug-in classes and settings come from the application's manifest meta-data.
 */
public class WelretiaSDK {
    /**
     * Created on the first getInstance call; GameTestBase clears it by reflection after each test.
     */
    private static WelretiaSDK instance;
    /**
     * Bound to the main looper, so posted answers run on the main thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * The live Bundle is shared with sdkParams. Values that tests put into it, such as the order
     * URL, are therefore seen by later getString calls.
     */
    private Bundle metaData;
    private SDKParams sdkParams;
    /**
     * Null until init runs.
     */
    private Activity context;
    private ISDKListener listener;
    private IActivityCallback activityCallback;
    private IUser user;
    private IPay pay;
    private IAds ads;

    public static WelretiaSDK getInstance() {
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    /**
     * Called by the application on create: reads the settings and runs the channel's application
     * listener.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        try {
            // Without GET_META_DATA the returned metaData would be null.
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the application's own package is wrapped as an unchecked failure.
            throw new IllegalStateException(e);
        }
        sdkParams = new SDKParams(metaData);
        ((IApplicationListener) newPlugin("WELRETIA_APPLICATION_LISTENER", null)).onProxyCreate();
    }

    /**
     * Called by the game's activity: keeps it and the game's listener, and creates the channel's
     * user, pay and ads plug-ins with it.
     */
    public void init(Activity activity, ISDKListener listener) {
        this.context = activity;
        this.listener = listener;
        // Each call below builds a plug-in through a constructor that takes the activity.
        user = (IUser) newPlugin("WELRETIA_USER", activity);
        pay = (IPay) newPlugin("WELRETIA_PAY", activity);
        ads = (IAds) newPlugin("WELRETIA_ADS", activity);
    }

    /**
     * Builds the class named by setting key. With no activity it uses the public no-argument
     * constructor; otherwise it uses the public constructor taking an Activity. A missing setting
     * gives null here, which Class.forName rejects with NullPointerException rather than the
     * wrapped error below.
     */
    private Object newPlugin(String key, Activity activity) {
        try {
            Class<?> type = Class.forName(sdkParams.getString(key));
            return activity == null ? type.getConstructor().newInstance()
                    : type.getConstructor(Activity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            // Covers a missing class, a missing constructor and an exception thrown inside the
            // constructor.
            throw new IllegalStateException("Can't create the plug-in " + key, e);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public IAds getAds() {
        return ads;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    /** Called by the game's activity when it is destroyed. */
    public void onDestroy() {
        // Needs a callback to have been set through setActivityCallback.
        activityCallback.onDestroy();
    }

    public void runOnMainThread(Runnable runnable) {
        // Already on the main thread, the runnable runs at once, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onChannelInitialized() {
        // The empty message is why the game records "init true ".
        listener.onInitResult(true, "");
    }

    public void onChannelInitializeFailed(String message) {
        listener.onInitResult(false, message);
    }

    public void onChannelLogin(UserInfo userInfo) {
        listener.onLoginResult(userInfo);
    }

    public void onPaid(PayResult result, double price) {
        listener.onPayResult(result, price);
    }

    /**
     * Creates the order on the order server off the main thread; the answer reaches the listener on
     * the main thread.
     */
    public void newOrder(final PayParams params, final INewOrderListener orderListener) {
        // Uses one new thread per order, so the blocking network call stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final NewOrderData data = postOrder(params);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            orderListener.onSuccess(data);
                        }
                    });
                } catch (final IOException | JSONException e) {
                    // Only IOException and JSONException reach onFailure. e.toString() gives the
                    // class and message, for example "java.io.IOException: The order server
                    // answered 400".
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            orderListener.onFailure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    private NewOrderData postOrder(PayParams params) throws IOException, JSONException {
        // The URL is read on every call, so a setting changed after init is used.
        HttpURLConnection connection = (HttpURLConnection) new URL(sdkParams.getString("WELRETIA_ORDER_URL")).openConnection();
        // Connecting and reading each give up after ten seconds with an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        // Needed before getOutputStream can send a body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // org.json drops a key whose value is null. A null product id therefore leaves productId
        // out, which the order server answers with 400 in WelretiaSDKTest.
        JSONObject order = new JSONObject()
                .put("productId", params.getProductId())
                .put("productName", params.getProductName())
                .put("price", params.getPrice())
                .put("cpOrderId", params.getCpOrderId());
        // Closing the stream finishes the body before the status is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(order.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Sends the request and waits for the status. A closed server fails here with
        // java.net.ConnectException.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // Every status other than 200, including other 2xx codes, counts as a failure.
            throw new IOException("The order server answered " + status);
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A missing cpOrderId makes getString throw JSONException, which goes to onFailure.
        return new NewOrderData(new JSONObject(answer).getString("cpOrderId"));
    }
}
