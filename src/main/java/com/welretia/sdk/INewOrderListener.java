package com.welretia.sdk;

import com.welretia.sdk.server.json.NewOrderData;

/**
 * Answer to a new order on the order server.
 */
public interface INewOrderListener {
    /**
     * Exactly one of the two is called per order, and always on the main thread.
     */
    void onSuccess(NewOrderData data);

    void onFailure(String message);
}
