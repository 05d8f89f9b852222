/*
 * Stand-in for the one-tap phone sign-in SDK (com.mobile.auth.gatewayauth, a vendor AAR not on
 * Maven Central): no carrier network is reachable here, so it signs nobody in and returns no
 * token. checkEnvAvailable and getLoginToken answer the listener's onTokenFailed with code 600008
 * (no mobile network), and the app falls back to its other sign-in.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String NO_NETWORK = "{\"code\":\"600008\",\"msg\":\"no mobile network\"}";

    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int serviceType) {
        if (listener != null) listener.onTokenFailed(NO_NETWORK);
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(NO_NETWORK);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) preLoginListener.onTokenFailed("", NO_NETWORK);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }
}
