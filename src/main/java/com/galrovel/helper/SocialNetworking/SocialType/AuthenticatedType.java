package com.galrovel.helper.SocialNetworking.SocialType;

/**
 * The real-name check's outcome, sent to Unity as the last field of Unity_AuthenticatedCallBack.
 */
public enum AuthenticatedType {
    /**
     * This is the enum's only constant, so every value of this type is this one.
     */
    AuthenticatedSucceed
}
