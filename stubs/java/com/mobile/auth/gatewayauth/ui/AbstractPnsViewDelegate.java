/*
 * Stand-in for the one-tap phone sign-in SDK: gets the views of an extra sign-in page layout.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
