/*
 * A navigation rail item built on the Material navigation bar item view. It supplies the rail's
 * icon margin and item layout resources, and it enlarges the measured height when the parent
 * places no height limit.
 */
package app.navrail;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class RailItemView extends NavigationBarItemView {

    public RailItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Under an UNSPECIFIED height spec, the size part is used as a floor. For example, a
        // measured height of 48 px with a spec size of 72 gives 72. The width and its state are
        // kept from the parent's measurement.
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            int maxItemHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int minHeight = Math.max(getMeasuredHeight(), maxItemHeight);
            setMeasuredDimension(
                    getMeasuredWidthAndState(),
                    View.resolveSizeAndState(minHeight, heightMeasureSpec, 0));

        }
    }
}
