/*
 * Keeps final references to a divider and a label and value text pair. They are set in the
 * constructor once the component, root and local field count have gone to ViewDataBinding.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class PracticeHeaderBinding extends ViewDataBinding {

    public final View dividerView;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;

    public PracticeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerView, AppCompatTextView labelText, AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
