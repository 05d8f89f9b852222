/*
 * Holds the five views of a dialog with a title, two line views and two buttons. A subclass hands
 * them in as final references and they are stored unchanged, after component, root and the count
 * go to the ViewDataBinding constructor.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

abstract public class ConfirmDialogBindingBase extends ViewDataBinding {
    public final android.view.View landScapeLinesLine1;
    public final android.view.View portraitLinesLine2;
    public final AppCompatTextView tvCancelTitle1;
    public final AppCompatTextView tvConfirmTitle1;
    public final AppCompatTextView tvTitleTitle1;
    /**
     * Stores each argument exactly as given, with no null checks. The subclass decides which
     * inflated view lands in which field.
     */
    public ConfirmDialogBindingBase(Object component, View root, int localFieldCount,
                                    android.view.View landScapeLinesLine1,
                                    android.view.View portraitLinesLine2,
                                    AppCompatTextView tvCancelTitle1,
                                    AppCompatTextView tvConfirmTitle1,
                                    AppCompatTextView tvTitleTitle1
    ) {
        super(component, root, localFieldCount);
        this.landScapeLinesLine1 = landScapeLinesLine1;
        this.portraitLinesLine2 = portraitLinesLine2;
        this.tvCancelTitle1 = tvCancelTitle1;
        this.tvConfirmTitle1 = tvConfirmTitle1;
        this.tvTitleTitle1 = tvTitleTitle1;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
