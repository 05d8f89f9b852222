/*
 * Keeps final references to a dialog's content layout, bottom frame and three text buttons, all
 * fixed once by the constructor. mViewModel has no setter here and stays null until something
 * assigns it.
 */
package ladder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import ladder.model.WaterfallPracticeState;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackDialogBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final FrameLayout bottomFrame;

    public final CcWidgetTextClickView confirmButton;

    public final CcWidgetTextClickView cancelButton;

    public final CcWidgetTextClickView moreButton;

    public WaterfallPracticeState mViewModel;

    /**
     * The three same-typed buttons come in confirm, cancel, more order; passing them in another
     * order compiles but swaps the fields.
     */
    public FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, FrameLayout bottomFrame, CcWidgetTextClickView confirmButton, CcWidgetTextClickView cancelButton, CcWidgetTextClickView moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.moreButton = moreButton;
    }
}
