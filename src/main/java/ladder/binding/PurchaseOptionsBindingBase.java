/*
 * Holds the views of a purchase options layout: a container, two image click views, a bottom
 * image, two text buttons and a description text. A subclass passes them in once as final
 * references. Subclasses bind data to them, and this class only keeps them.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

abstract public class PurchaseOptionsBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout0;
    public final com.fennonex.ladder_module.widget.CcWidgetImageClickView ivOldIcon1;
    public final com.fennonex.ladder_module.widget.CcWidgetImageClickView ivQudingIcon2;
    public final ImageView ivPurchaseBottomImage3;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView vBtnLeftText4;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView vBtnRightText5;
    public final android.widget.TextView tvDialogBottomDescTitle6;

    /**
     * The seven view parameters are stored in the order given, without null or type checks beyond
     * the declared types. A subclass must pass each view in the matching position, because several
     * parameters share the same type, so a swapped argument compiles without error.
     */
    public PurchaseOptionsBindingBase(Object component, View root, int localFieldCount,
                                      androidx.constraintlayout.widget.ConstraintLayout contentLayout0,
                                      com.fennonex.ladder_module.widget.CcWidgetImageClickView ivOldIcon1,
                                      com.fennonex.ladder_module.widget.CcWidgetImageClickView ivQudingIcon2,
                                      android.widget.ImageView ivPurchaseBottomImage3,
                                      com.fennonex.ladder_module.widget.CcWidgetTextClickView vBtnLeftText4,
                                      com.fennonex.ladder_module.widget.CcWidgetTextClickView vBtnRightText5,
                                      android.widget.TextView tvDialogBottomDescTitle6
    ) {
        super(component, root, localFieldCount);
        this.contentLayout0 = contentLayout0;
        this.ivOldIcon1 = ivOldIcon1;
        this.ivQudingIcon2 = ivQudingIcon2;
        this.ivPurchaseBottomImage3 = ivPurchaseBottomImage3;
        this.vBtnLeftText4 = vBtnLeftText4;
        this.vBtnRightText5 = vBtnRightText5;
        this.tvDialogBottomDescTitle6 = tvDialogBottomDescTitle6;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
