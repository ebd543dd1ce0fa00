// Stand-in for HMS IAP's product, as the store console holds it.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String price;
    private final long microPrice;
    private final int priceType;

    public ProductInfo(String productId, String productName, String productDesc, String price, long microPrice, int priceType) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.microPrice = microPrice;
        this.priceType = priceType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The original and special prices all return the one stored price here, while in HMS IAP they
     * can differ from the current price.
     */
    public String getOriginalLocalPrice() {
        return price;
    }

    public long getOriginalMicroPrice() {
        return microPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getSubSpecialPrice() {
        return price;
    }

    public long getSubSpecialPriceMicros() {
        return microPrice;
    }
}
