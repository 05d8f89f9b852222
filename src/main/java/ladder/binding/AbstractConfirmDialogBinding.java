/*
 * Base type holding final references to a confirm dialog's title, its cancel and confirm buttons,
 * and two dividers, one named for landscape and one for portrait. Subclasses locate the views and
 * pass them in. The constructor hands the root and field count to androidx.databinding.ViewDataBinding first, then stores each
 * reference once.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public abstract class AbstractConfirmDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * ConfirmDialogBinding5 fills this from slot 2 and mDividerPortrait from slot 3.
     */
    public final android.view.View mDividerLandscape;

    public final android.view.View mDividerPortrait;

    public final AppCompatTextView mTextTitle;

    public final CcWidgetTextClickView mButtonCancel;

    public final CcWidgetTextClickView mButtonConfirm;
    public AbstractConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerLandscape
        , android.view.View dividerPortrait
        , AppCompatTextView textTitle
        , CcWidgetTextClickView buttonCancel
        , CcWidgetTextClickView buttonConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDividerLandscape = dividerLandscape;
        this.mDividerPortrait = dividerPortrait;
        this.mTextTitle = textTitle;
        this.mButtonCancel = buttonCancel;
        this.mButtonConfirm = buttonConfirm;
    }

}
