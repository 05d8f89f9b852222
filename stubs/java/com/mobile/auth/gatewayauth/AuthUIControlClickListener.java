/*
 * Stand-in for the one-tap phone sign-in SDK: clicks on its sign-in page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
