/*
 * Carries a paid order back to the game through WelretiaSDK.onPaid and ISDKListener.onPayResult.
 * All fields are set once, in the constructor.
 */
package com.welretia.sdk;

/**
 * A paid order, as reported to the game.
 */
public class PayResult {
    private final String productId;
    private final String cpOrderId;
    private final String productName;
    /**
     * GameActivity's printout leaves this value out.
     */
    private final String extension;

    public PayResult(String productId, String cpOrderId, String productName, String extension) {
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
        this.extension = extension;
    }

    public String getProductId() {
        return productId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }
}
