/*
 * Holds direct references to the views of the practice screen layout and builds that layout
 * through two static inflate methods. The one-argument inflate fills in the component from DataBindingUtil.getDefaultComponent()
 * and hands off to the two-argument form. Every view field is final and set once in the
 * constructor. mViewModel is left open for a subclass to fill through setViewModel. Callers reach
 * buttons and text views through these fields rather than looking them up by id.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import app.drawable.LayoutRes;
import ladder.model.WaterfallPracticeState;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so a concrete subclass must supply setViewModel; inflate returns whatever C builds,
 * cast to this type.
 */
public abstract class UtilPracticeActivityBinding extends ViewDataBinding {

    public final com.fennonex.ladder_module.widget.CcWidgetImageClickView backButton;

    public final androidx.appcompat.widget.AppCompatTextView countText;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final CcWidgetImageClickView helpButton;

    public final CcWidgetImageClickView nextButton;

    public final CcWidgetTextClickView noteText;

    public final CcWidgetImageClickView optionFourButton;

    public final CcWidgetImageClickView optionOneButton;

    public final CcWidgetImageClickView optionThreeButton;

    public final CcWidgetImageClickView optionTwoButton;

    public final ConstraintLayout practiceLayout;

    public final CcWidgetImageClickView prevButton;

    public final CcWidgetImageClickView replayButton;

    public final CcWidgetTextClickView resultText;

    public final CcWidgetImageClickView closeButton;

    public final CcWidgetTextClickView submitButton;

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public final CcWidgetImageClickView startButton;

    public final CcWidgetImageClickView hintButton;

    public final CcWidgetTextClickView tipText;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Not set by the constructor, so it stays null until a subclass assigns it.
     */
    public WaterfallPracticeState mViewModel;

    /**
     * Parameters arrive in this order, not field order, and many share the type
     * CcWidgetImageClickView. Swapping two of them still compiles but wires the wrong button to
     * the field, so callers must keep this exact order.
     */
    public UtilPracticeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerLayout, ConstraintLayout headerLayout, CcWidgetImageClickView backButton, ConstraintLayout practiceLayout, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView countText, ConstraintLayout footerLayout, CcWidgetImageClickView startButton, CcWidgetImageClickView prevButton, CcWidgetTextClickView submitButton, CcWidgetImageClickView optionOneButton, CcWidgetImageClickView optionTwoButton, CcWidgetImageClickView optionThreeButton, CcWidgetImageClickView optionFourButton, CcWidgetImageClickView nextButton, CcWidgetImageClickView hintButton, CcWidgetImageClickView replayButton, CcWidgetImageClickView closeButton, CcWidgetImageClickView helpButton, CcWidgetTextClickView tipText, CcWidgetTextClickView noteText, CcWidgetTextClickView resultText) {
        // Runs before any field below is assigned, so the base constructor cannot see these views
        // through this class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.practiceLayout = practiceLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.startButton = startButton;
        this.prevButton = prevButton;
        this.submitButton = submitButton;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionFourButton = optionFourButton;
        this.nextButton = nextButton;
        this.hintButton = hintButton;
        this.replayButton = replayButton;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.tipText = tipText;
        this.noteText = noteText;
        this.resultText = resultText;
    }

    public abstract void setViewModel(WaterfallPracticeState viewModel);

    /**
     * Convenience form that supplies DataBindingUtil.getDefaultComponent() as the component, so callers need only an inflater.
     */
    public static UtilPracticeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UtilPracticeActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Builds util_practice_activity_layout with a null parent and false, then casts the
        // result. If C returns another binding type for this layout, the cast throws
        // ClassCastException.
        return (UtilPracticeActivityBinding) inflateInternal(inflater, LayoutRes.util_practice_activity_layout, null, false, component);
    }
}
