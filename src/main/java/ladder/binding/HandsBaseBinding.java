/*
 * Holds three layout-and-image pairs plus a Guideline for a hands selection layout, all final and
 * assigned once by the constructor.
 */
package ladder.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.databinding.ViewDataBinding;

public abstract class HandsBaseBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final CcWidgetImageClickView handImage1;
    public final CcWidgetImageClickView handImage2;
    public final CcWidgetImageClickView handImage3;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;

    /**
     * Arguments come as the three layouts, then the three images, then the guideline; layout1
     * pairs with handImage1 only by position, so subclasses must keep that order.
     */
    public HandsBaseBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CcWidgetImageClickView ccWidgetImageClickView, CcWidgetImageClickView ccWidgetImageClickView2, CcWidgetImageClickView ccWidgetImageClickView3, Guideline guideline) {
        super(obj, view, i);
        this.layout1 = constraintLayout;
        this.layout2 = constraintLayout2;
        this.layout3 = constraintLayout3;
        this.handImage1 = ccWidgetImageClickView;
        this.handImage2 = ccWidgetImageClickView2;
        this.handImage3 = ccWidgetImageClickView3;
        this.guideline = guideline;
    }
}
