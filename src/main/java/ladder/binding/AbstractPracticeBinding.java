/*
 * Base type for a practice screen with a sheet player. It holds final references to the transport
 * buttons (back, play, pause, stop, repeat, next, previous, speed, menu), the top and bottom
 * layouts, the title text, four dividers, the sheet player view, a refresh layout and the step
 * recycler. It also carries nullable data fields for the step state, a measured height and the
 * current step. Subclasses locate the views and pass them to the constructor, which calls androidx.databinding.ViewDataBinding's
 * constructor first and then assigns each final field once.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ladder.model.WaterfallPracticeState;

public abstract class AbstractPracticeBinding extends androidx.databinding.ViewDataBinding {

    public final CcWidgetImageClickView mButtonBack;

    public final CcWidgetImageClickView mButtonPlay;

    public final CcWidgetImageClickView mButtonPause;

    public final CcWidgetImageClickView mButtonStop;

    public final android.view.View mDividerTop;

    public final CcWidgetImageClickView mButtonRepeat;

    public final CcWidgetImageClickView mButtonNext;

    public final CcWidgetImageClickView mButtonPrev;

    public final CcWidgetImageClickView mButtonSpeed;

    public final CcWidgetImageClickView mButtonMenu;

    public final android.view.View mDividerBottom;

    public final ConstraintLayout mLayoutTop;

    public final TextView mTextTitle;

    public final QuameDexView mQuameDexView;

    public final ConstraintLayout mLayoutBottom;

    public final android.view.View mDividerMiddle;

    public final android.view.View mDividerLower;

    public final SmartRefreshLayout mRefreshLayout;

    public final CcVerticalRecyclerView mRecyclerSteps;

    /**
     * These start null, and nothing in this class writes them, so they hold only what a subclass
     * or caller assigns.
     */
    public WaterfallPracticeState mStepState;

    public Integer mMeasuredHeight;

    public Integer mCurrentStep;
    /**
     * The argument order differs from the field order. The dividers and step recycler come before
     * layoutBottom, quameDexView and refreshLayout, so callers must follow this parameter list,
     * not the field list.
     */
    public AbstractPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CcWidgetImageClickView buttonBack
        , CcWidgetImageClickView buttonPlay
        , CcWidgetImageClickView buttonPause
        , CcWidgetImageClickView buttonStop
        , android.view.View dividerTop
        , CcWidgetImageClickView buttonRepeat
        , CcWidgetImageClickView buttonNext
        , CcWidgetImageClickView buttonPrev
        , CcWidgetImageClickView buttonSpeed
        , CcWidgetImageClickView buttonMenu
        , android.view.View dividerBottom
        , ConstraintLayout layoutTop
        , TextView textTitle
        , android.view.View dividerMiddle
        , android.view.View dividerLower
        , CcVerticalRecyclerView recyclerSteps
        , ConstraintLayout layoutBottom
        , QuameDexView quameDexView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mButtonBack = buttonBack;
        this.mButtonPlay = buttonPlay;
        this.mButtonPause = buttonPause;
        this.mButtonStop = buttonStop;
        this.mDividerTop = dividerTop;
        this.mButtonRepeat = buttonRepeat;
        this.mButtonNext = buttonNext;
        this.mButtonPrev = buttonPrev;
        this.mButtonSpeed = buttonSpeed;
        this.mButtonMenu = buttonMenu;
        this.mDividerBottom = dividerBottom;
        this.mLayoutTop = layoutTop;
        this.mTextTitle = textTitle;
        this.mDividerMiddle = dividerMiddle;
        this.mDividerLower = dividerLower;
        this.mRecyclerSteps = recyclerSteps;
        this.mLayoutBottom = layoutBottom;
        this.mQuameDexView = quameDexView;
        this.mRefreshLayout = refreshLayout;
    }
    /**
     * The setters take boxed Integer values, so null is a possible argument that implementations
     * have to handle.
     */
    public abstract void setTotalSteps(Integer TotalSteps);
    public abstract void setStepState(WaterfallPracticeState stepState);
    public abstract void setCurrentStep(Integer CurrentStep);

}
