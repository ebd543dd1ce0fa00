package com.galrovel.helper.Purchaser.PurchasingType;

/**
 * Why a purchase attempt ended without success. Unknown takes any error that fits none of the
 * other values, so every failure can be reported as one of these constants.
 */
public enum PurchaseFailureReason {
    /// <summary>
    /// IAP is not initialized or the IAP service is disconnected.
    /// </summary>
    PurchasingUnavailable,
    
    /// <summary>
    /// 发起购买时，上一个购买流程未完成
    /// </summary>
    ExistingPurchasePending,
    
    /// <summary>
    /// The requested product is not available.
    /// </summary>
    ProductUnavailable,
    
    /// <summary>
    /// Validation of the signature or transaction receipt failed.
    /// </summary>
    SignatureInvalid,
    
    /// <summary>
    /// The user cancelled the purchase.
    /// </summary>
    UserCancelled,
    
    /// <summary>
    /// The payment has failed.
    /// </summary>
    PaymentDeclined,
    
    /// <summary>
    /// The purchase is a duplicate transaction.
    /// </summary>
    DuplicateTransaction,
    
    /// <summary>
    /// A catch-all for errors not covered by other codes.
    /// </summary>
    Unknown
}
