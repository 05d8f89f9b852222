/*
 * Declares a three-slot row of layouts, each with an image button, plus a divider, all bound to
 * one WaterfallPracticeState. Static helpers build it from its layout resource: inflate takes the
 * default component from DataBindingUtil and delegates to inflateWithComponent. That method inflates
 * the layout with no parent and without attaching it, then casts the result to this type.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import androidx.databinding.DataBindingUtil;
import ladder.model.WaterfallPracticeState;

public abstract class PracticeAiHandInLoopBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final CcWidgetImageClickView btnFirst;
    public final CcWidgetImageClickView btnSecond;
    public final CcWidgetImageClickView btnThird;
    public final View viewDivider;
    // variables
    public WaterfallPracticeState handInLoop;

    public PracticeAiHandInLoopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird, CcWidgetImageClickView btnFirst
        , CcWidgetImageClickView btnSecond, CcWidgetImageClickView btnThird, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.viewDivider = viewDivider;
    }

    /**
     * Abstract; the concrete subclass defines how the state reaches the three slots.
     */
    public abstract void setHandInLoop(WaterfallPracticeState handInLoop);

    /**
     * The result is not attached to any parent, so the caller must add its root view to a
     * container itself.
     */
    public static PracticeAiHandInLoopBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static PracticeAiHandInLoopBinding inflateWithComponent(LayoutInflater inflater,
        Object bindingComponent) {
        // The null parent and false keep the new view detached. The cast succeeds only if the
        // layout resource produces a subclass of this type; otherwise it throws
        // ClassCastException.
        return (PracticeAiHandInLoopBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            LayoutRes.practice_ai_hand_in_loop_layout, null, false,
            bindingComponent);
    }
}
