/*
 * Holds the views of the practice piano panel: the piano view, its container, seven tool buttons
 * and a divider. It has no bound variables or setters. Its only job is to give callers typed
 * access to views that are fixed when the subclass constructs it.
 */
package ladder.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public abstract class PracticePianoBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final CcPracticeWidgetPianoView pianoView;
    public final ConstraintLayout layoutPiano;
    /**
     * btnTool1 to btnTool7 are purely positional: the constructor assigns them in argument order,
     * so a subclass must pass the views in matching order.
     */
    public final CcWidgetImageClickView btnTool1;
    public final CcWidgetImageClickView btnTool2;
    public final CcWidgetImageClickView btnTool3;
    public final CcWidgetImageClickView btnTool4;
    public final CcWidgetImageClickView btnTool5;
    public final CcWidgetImageClickView btnTool6;
    public final CcWidgetImageClickView btnTool7;
    public final View viewDivider;

    public PracticePianoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CcPracticeWidgetPianoView pianoView, ConstraintLayout layoutPiano, CcWidgetImageClickView btnTool1, CcWidgetImageClickView btnTool2
        , CcWidgetImageClickView btnTool3, CcWidgetImageClickView btnTool4, CcWidgetImageClickView btnTool5, CcWidgetImageClickView btnTool6
        , CcWidgetImageClickView btnTool7, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pianoView = pianoView;
        this.layoutPiano = layoutPiano;
        this.btnTool1 = btnTool1;
        this.btnTool2 = btnTool2;
        this.btnTool3 = btnTool3;
        this.btnTool4 = btnTool4;
        this.btnTool5 = btnTool5;
        this.btnTool6 = btnTool6;
        this.btnTool7 = btnTool7;
        this.viewDivider = viewDivider;
    }
}
