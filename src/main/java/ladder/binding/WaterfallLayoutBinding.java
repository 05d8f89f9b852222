/*
 * Holds the views of a waterfall practice layout, seven image and five text click widgets plus
 * three ConstraintLayout containers, and a WaterfallPracticeState view model whose setter is left
 * to subclasses. The inflate overloads build an instance from the util_wafter_fall_layout
 * resource, and the one-argument form supplies androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import ladder.model.WaterfallPracticeState;

public abstract class WaterfallLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final CcWidgetImageClickView imageOne;
    public final CcWidgetImageClickView imageTwo;
    public final CcWidgetImageClickView imageThree;
    public final CcWidgetTextClickView textOne;
    public final CcWidgetTextClickView textTwo;
    public final CcWidgetTextClickView textThree;
    public final CcWidgetImageClickView imageFour;
    public final CcWidgetImageClickView imageFive;
    public final ConstraintLayout middleLayout;
    public final CcWidgetImageClickView imageSix;
    public final CcWidgetImageClickView imageSeven;
    public final CcWidgetTextClickView textFour;
    public final CcWidgetTextClickView textFive;
    /**
     * The same state type from which SettingsOptionBinding reads getProgress; it is public and
     * null until a subclass's setViewModel stores a value.
     */
    public WaterfallPracticeState viewModel;

    /**
     * Image widgets, text widgets and layouts are interleaved in this list, so subclasses must
     * follow the exact order; swapping two slots of the same type compiles without error.
     */
    public WaterfallLayoutBinding(Object _internalBindingComponent, View root, int localFieldCount
        , ConstraintLayout topLayout
        , ConstraintLayout bottomLayout
        , CcWidgetImageClickView imageOne
        , CcWidgetImageClickView imageTwo
        , CcWidgetImageClickView imageThree
        , CcWidgetTextClickView textOne
        , CcWidgetTextClickView textTwo
        , CcWidgetTextClickView textThree
        , CcWidgetImageClickView imageFour
        , CcWidgetImageClickView imageFive
        , ConstraintLayout middleLayout
        , CcWidgetImageClickView imageSix
        , CcWidgetImageClickView imageSeven
        , CcWidgetTextClickView textFour
        , CcWidgetTextClickView textFive
        ) {
        super(_internalBindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.middleLayout = middleLayout;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.textFour = textFour;
        this.textFive = textFive;
    }
    public abstract void setViewModel(WaterfallPracticeState viewModel);

    public static WaterfallLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaterfallLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and false, then casts; the cast throws ClassCastException if C returns
        // an object of another type.
        return (WaterfallLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutRes.util_wafter_fall_layout, null, false, component);
    }
}
