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
    public HandsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, CcWidgetImageClickView handImage1, CcWidgetImageClickView handImage2, CcWidgetImageClickView handImage3, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.handImage1 = handImage1;
        this.handImage2 = handImage2;
        this.handImage3 = handImage3;
        this.guideline = guideline;
    }
}
