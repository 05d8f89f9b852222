/*
 * Stand-in for the one-tap phone sign-in SDK: the answer to accelerateLoginPage.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
