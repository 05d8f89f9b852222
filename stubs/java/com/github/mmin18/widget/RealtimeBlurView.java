// Stand-in for RealtimeBlurView (a blur-behind view, not served by the registry): a plain View that
// draws its overlay colour instead of blurring what lies behind it.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) { super(context); }

    public RealtimeBlurView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBlurRadius(float radius) { }

    public void setOverlayColor(int color) { setBackgroundColor(color); }
}
