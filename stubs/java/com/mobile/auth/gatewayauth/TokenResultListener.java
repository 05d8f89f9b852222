/*
 * Stand-in for the one-tap phone sign-in SDK: receives the SDK's answers as JSON text (TokenRet).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
