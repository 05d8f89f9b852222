/*
 * Holds the five views of a confirmation layout (two line views and three text views) for
 * subclasses; it declares no bindable variables.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class BleConfirmBinding extends ViewDataBinding {

    public final View viewLandscapeLine;
    public final View viewPortraitLine;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvBle;
    public final AppCompatTextView tvConfirm;

    /**
     * Stores each view exactly as passed. The subclass chooses which slot of its bindings array
     * becomes which field.
     */
    public BleConfirmBinding(Object component, View root, int localFieldCount,
                             View viewLandscapeLine,
                             View viewPortraitLine,
                             AppCompatTextView tvTitle,
                             AppCompatTextView tvBle,
                             AppCompatTextView tvConfirm) {
        super(component, root, localFieldCount);
        this.viewLandscapeLine = viewLandscapeLine;
        this.viewPortraitLine = viewPortraitLine;
        this.tvTitle = tvTitle;
        this.tvBle = tvBle;
        this.tvConfirm = tvConfirm;
    }
}
