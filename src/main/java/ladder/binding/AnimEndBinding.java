/*
 * Declares the views and the variables of an end-of-practice layout and inflates it into a binding
 * through the project's ViewDataBinding. The constructor only stores the views it is given. The
 * three abstract setters are how a subclass is told about a new view model, start time or end
 * time, and the inflate methods return an instance of this type.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetCountDownProgressBarView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import org.libpag.PAGView;

import app.drawable.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ladder.model.WaterfallPracticeState;

public abstract class AnimEndBinding extends ViewDataBinding {

    /**
     * The root layout is passed in and stored like the other views, rather than being kept by a
     * subclass.
     */
    public final ConstraintLayout rootLayout;
    public final View viewLeftDivider;
    public final View viewRightDivider;
    public final CcWidgetImageClickView btnClose;
    /**
     * The PAGView fields come from the libpag library; this type only stores them.
     */
    public final PAGView pagAnimLeft;
    public final PAGView pagAnimRight;
    /**
     * Kept as a field so that callers can reach the countdown view directly.
     */
    public final CcWidgetCountDownProgressBarView progressCountdown;
    public final ConstraintLayout layoutContent;
    /**
     * The five item groups each have a LinearLayout plus a title TextView and a value TextView,
     * numbered 1 to 5 in the constructor's order.
     */
    public final LinearLayout layoutItem1;
    public final TextView tvItem1Title;
    public final TextView tvItem1Value;
    public final LinearLayout layoutItem2;
    public final TextView tvItem2Title;
    public final TextView tvItem2Value;
    public final LinearLayout layoutItem3;
    public final TextView tvItem3Title;
    public final TextView tvItem3Value;
    public final LinearLayout layoutItem4;
    public final TextView tvItem4Title;
    public final TextView tvItem4Value;
    public final LinearLayout layoutItem5;
    public final TextView tvItem5Title;
    public final TextView tvItem5Value;
    /**
     * Six CcWidgetTextClickView buttons are declared, with pagDecor stored between the fifth and
     * the sixth.
     */
    public final CcWidgetTextClickView btnAction1;
    public final CcWidgetTextClickView btnAction2;
    public final CcWidgetTextClickView btnAction3;
    public final CcWidgetTextClickView btnAction4;
    public final CcWidgetTextClickView btnAction5;
    public final PAGView pagDecor;
    public final CcWidgetTextClickView btnAction6;
    public final PAGView pagGlow;
    public final TextView tvTimeLabel;
    public final TextView tvTimeValue;
    public final TextView tvStatus;
    public final TextView tvSubtitle;
    public final TextView tvFooter;
    /**
     * Start and end times are Long here, unlike the Integer times in TryClassBindingImpl.
     */
    public Long endTime;
    public Long startTime;
    /**
     * timeText has no setter declared in this type; it is read and written only as a public field.
     */
    public String timeText;
    /**
     * The view model shares its type with TryClassBindingImpl, so one WaterfallPracticeState can
     * be given to both bindings.
     */
    public WaterfallPracticeState viewModel;

    /**
     * The parameter order must stay in step with the arguments a subclass passes. The parameters
     * are positional, and several neighbouring ones share a type, so a swap would still compile.
     */
    public AnimEndBinding(Object component, View root, int localFieldCount,
                          ConstraintLayout rootLayout,
                          View viewLeftDivider,
                          View viewRightDivider,
                          CcWidgetImageClickView btnClose,
                          PAGView pagAnimLeft,
                          PAGView pagAnimRight,
                          CcWidgetCountDownProgressBarView progressCountdown,
                          ConstraintLayout layoutContent,
                          LinearLayout layoutItem1,
                          TextView tvItem1Title,
                          TextView tvItem1Value,
                          LinearLayout layoutItem2,
                          TextView tvItem2Title,
                          TextView tvItem2Value,
                          LinearLayout layoutItem3,
                          TextView tvItem3Title,
                          TextView tvItem3Value,
                          LinearLayout layoutItem4,
                          TextView tvItem4Title,
                          TextView tvItem4Value,
                          LinearLayout layoutItem5,
                          TextView tvItem5Title,
                          TextView tvItem5Value,
                          CcWidgetTextClickView btnAction1,
                          CcWidgetTextClickView btnAction2,
                          CcWidgetTextClickView btnAction3,
                          CcWidgetTextClickView btnAction4,
                          CcWidgetTextClickView btnAction5,
                          PAGView pagDecor,
                          CcWidgetTextClickView btnAction6,
                          PAGView pagGlow,
                          TextView tvTimeLabel,
                          TextView tvTimeValue,
                          TextView tvStatus,
                          TextView tvSubtitle,
                          TextView tvFooter) {
        // localFieldCount is passed straight to ViewDataBinding and should equal the number of
        // objects the subclass observes.
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.viewLeftDivider = viewLeftDivider;
        this.viewRightDivider = viewRightDivider;
        this.btnClose = btnClose;
        this.pagAnimLeft = pagAnimLeft;
        this.pagAnimRight = pagAnimRight;
        this.progressCountdown = progressCountdown;
        this.layoutContent = layoutContent;
        this.layoutItem1 = layoutItem1;
        this.tvItem1Title = tvItem1Title;
        this.tvItem1Value = tvItem1Value;
        this.layoutItem2 = layoutItem2;
        this.tvItem2Title = tvItem2Title;
        this.tvItem2Value = tvItem2Value;
        this.layoutItem3 = layoutItem3;
        this.tvItem3Title = tvItem3Title;
        this.tvItem3Value = tvItem3Value;
        this.layoutItem4 = layoutItem4;
        this.tvItem4Title = tvItem4Title;
        this.tvItem4Value = tvItem4Value;
        this.layoutItem5 = layoutItem5;
        this.tvItem5Title = tvItem5Title;
        this.tvItem5Value = tvItem5Value;
        this.btnAction1 = btnAction1;
        this.btnAction2 = btnAction2;
        this.btnAction3 = btnAction3;
        this.btnAction4 = btnAction4;
        this.btnAction5 = btnAction5;
        this.pagDecor = pagDecor;
        this.btnAction6 = btnAction6;
        this.pagGlow = pagGlow;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTimeValue = tvTimeValue;
        this.tvStatus = tvStatus;
        this.tvSubtitle = tvSubtitle;
        this.tvFooter = tvFooter;
    }

    /**
     * Takes the practice state that the subclass binds.
     */
    public abstract void setViewModel(WaterfallPracticeState viewModel);

    /**
     * Takes a boxed Long, so null can be passed.
     */
    public abstract void setStartTime(Long startTime);

    /**
     * Takes a boxed Long, so null can be passed.
     */
    public abstract void setEndTime(Long endTime);

    public static AnimEndBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AnimEndBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and false for attaching, so the returned root is detached and the
        // caller must add it to a container.
        return (AnimEndBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.anim_end_layout, null, false,
                component);
    }
}
