package com.galrovel.helper.Purchaser.PurchasingType;

/**
 * Kinds of product a purchase can be for, differing in how often one can be bought and whether it
 * lasts for a limited period.
 */
public enum ProductType {
    /// <summary>
    /// Consumable products can be purchased multiple times.
    /// </summary>
    Consumable,
    
    /// <summary>
    /// Non-consumable products can only be purchased once.
    /// </summary>
    NonConsumable,
    
    /// <summary>
    /// Subscription products deliver content, services, or functionality for a limited period.
    /// </summary>
    Subscription
}
