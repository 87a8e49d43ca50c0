package com.welretia.sdk.server.json;

/**
 * The order server's answer to a new order.
 */
public class NewOrderData {
    /**
     * The cpOrderId read from the server's JSON answer.
     */
    private final String cpOrderId;

    public NewOrderData(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
