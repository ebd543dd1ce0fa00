/*
 * A plain mutable holder for a product's currency, localized text, price and type. Its fields are
 * public, and any field left unset is null.
 */
package com.galrovel.helper.Purchaser.PurchasingInfo;

public class Product {
    public String currencyCode;

    public String localizedDescription;
    public String localizedTitle;
    public String localizedPrice;
    public String localizedPriceString;
    public String localizedProductType;
}
