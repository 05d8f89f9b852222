/*
 * Holds a hand-choice panel: a nav hand image, three choice texts for both hands, left and right,
 * and a leave layout. HandsStepBindingImpl reads the state field on each refresh and picks each
 * view's drawable from the state's current speed index.
 */
package ladder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.databinding.ViewDataBinding;
import ladder.model.WaterfallPracticeState;

public abstract class HandsStepBinding extends ViewDataBinding {

    public final ConstraintLayout bodyLayout;
    public final CcWidgetImageClickView navHandImage;
    public final AppCompatTextView handsImage;
    public final AppCompatTextView leftHandImage;
    public final AppCompatTextView rightHandImage;
    public final FrameLayout leaveClassLayout;

    public HandsStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bodyLayout, CcWidgetImageClickView navHandImage,
        AppCompatTextView handsImage, AppCompatTextView leftHandImage,
        AppCompatTextView rightHandImage, FrameLayout leaveClassLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayout = bodyLayout;
        this.navHandImage = navHandImage;
        this.handsImage = handsImage;
        this.leftHandImage = leftHandImage;
        this.rightHandImage = rightHandImage;
        this.leaveClassLayout = leaveClassLayout;
    }

    /**
     * This class has no setter for the field, so a new value reaches the views only on a refresh
     * that finds bit 0x1 or 0x2 set, which onChangeState and markDirty set.
     */
    public WaterfallPracticeState state;
}
