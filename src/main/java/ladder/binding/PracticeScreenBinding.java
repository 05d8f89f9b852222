/*
 * Holds the practice screen's views: the top bar buttons, the hand layouts and buttons, the sheet
 * player, and the loading, toast, middle and ready views. The constructor takes nineteen views in
 * a fixed order that PracticeScreenBindingImpl fills from numbered slots of its bindings array, so
 * adding a view needs a new parameter here and a matching slot there. State comes in through
 * setState, whose implementation stores it in the state field and flags bit 0x1. The refresh then
 * reads it to set the listen button icon, the play/stop text and the sheet player's visibility.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.databinding.ViewDataBinding;
import ladder.model.WaterfallPracticeState;

public abstract class PracticeScreenBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView readyGoImage;
    public final View netLoadingView;
    public final ConstraintLayout handsLayout;
    public final ConstraintLayout leftHandLayout;
    public final AppCompatTextView loopTipsText;
    public final ConstraintLayout rightHandLayout;
    public final ConstraintLayout topBarLayout;
    public final CcWidgetImageClickView listenButton;
    public final CcWidgetImageClickView detailButton;
    public final CcWidgetImageClickView explainButton;
    public final CcWidgetImageClickView handsButton;
    public final CcWidgetImageClickView handsLeftButton;
    public final CcWidgetImageClickView handsRightButton;
    public final CcWidgetImageClickView leaveButton;
    public final CcWidgetImageClickView restartButton;
    public final QuameDexView quameDex;
    public final TextView stepToast;
    public final View middleView;

    /**
     * Parameter order must match the casts in PracticeScreenBindingImpl: rootLayout comes from
     * slot 0, quameDex from slot 1 and listenButton from slot 2. Swapping two parameters of the
     * same type would still compile but would wire the wrong view.
     */
    public PracticeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppCompatImageView readyGoImage, View netLoadingView,
        ConstraintLayout handsLayout, ConstraintLayout leftHandLayout,
        AppCompatTextView loopTipsText, ConstraintLayout rightHandLayout,
        ConstraintLayout topBarLayout, CcWidgetImageClickView listenButton,
        CcWidgetImageClickView detailButton, CcWidgetImageClickView explainButton,
        CcWidgetImageClickView handsButton, CcWidgetImageClickView handsLeftButton,
        CcWidgetImageClickView handsRightButton, CcWidgetImageClickView leaveButton,
        CcWidgetImageClickView restartButton, QuameDexView quameDex, TextView stepToast,
        View middleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.readyGoImage = readyGoImage;
        this.netLoadingView = netLoadingView;
        this.handsLayout = handsLayout;
        this.leftHandLayout = leftHandLayout;
        this.loopTipsText = loopTipsText;
        this.rightHandLayout = rightHandLayout;
        this.topBarLayout = topBarLayout;
        this.listenButton = listenButton;
        this.detailButton = detailButton;
        this.explainButton = explainButton;
        this.handsButton = handsButton;
        this.handsLeftButton = handsLeftButton;
        this.handsRightButton = handsRightButton;
        this.leaveButton = leaveButton;
        this.restartButton = restartButton;
        this.quameDex = quameDex;
        this.stepToast = stepToast;
        this.middleView = middleView;
    }

    /**
     * A null state is accepted: the refresh then shows the sheet player with the stop text and the
     * stop icon.
     */
    public abstract void setState(WaterfallPracticeState state);

    public WaterfallPracticeState state;
}
