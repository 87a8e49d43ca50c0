/*
 * Holds one purchase request exactly as the game built it. WelretiaSDK.postOrder sends its four
 * fields as the JSON body of the order.
 */
package com.welretia.sdk;

/**
 * What the game pays for.
 */
public class PayParams {
    private final String productId;
    private final String productName;
    /**
     * Kept as text and sent as a JSON string, for example "6".
     */
    private final String price;
    /**
     * The game's own order id, such as "example-order-1".
     */
    private final String cpOrderId;

    public PayParams(String productId, String productName, String price, String cpOrderId) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
