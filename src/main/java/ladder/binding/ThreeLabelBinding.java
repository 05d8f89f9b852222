/*
 * Holds five views, two plain divider views and three AppCompatTextView labels, assigned once in
 * the constructor with no bindable variables.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ThreeLabelBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    /**
     * The two View parameters and the three label parameters share types, so the caller's argument
     * order alone decides which widget lands in which field.
     */
    public ThreeLabelBinding(Object _internalBindingComponent, View root, int localFieldCount
        , View dividerTop
        , View dividerBottom
        , AppCompatTextView labelOne
        , AppCompatTextView labelTwo
        , AppCompatTextView labelThree
        ) {
        super(_internalBindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
