/*
 * Declares the views and the Boolean vip variable of a purchase dialog layout, and inflates that
 * layout into a binding through the project's ViewDataBinding. Callers inflate it, then call
 * setVip; the subclass turns that value into the dialog's texts.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import app.drawable.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WaterfallVipDialogBinding extends ViewDataBinding {

    public final CcWidgetImageClickView btnClose;
    public final ConstraintLayout rootVipHint;
    public final CcWidgetTextClickView btnLeft;
    public final CcWidgetTextClickView btnGoVip;
    public final TextView tvTitle;
    /**
     * The last value given to setVip; it stays null until that call.
     */
    public Boolean vip;

    public WaterfallVipDialogBinding(Object component, View root, int localFieldCount,
                                     CcWidgetImageClickView btnClose,
                                     ConstraintLayout rootVipHint,
                                     CcWidgetTextClickView btnLeft,
                                     CcWidgetTextClickView btnGoVip,
                                     TextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnClose = btnClose;
        this.rootVipHint = rootVipHint;
        this.btnLeft = btnLeft;
        this.btnGoVip = btnGoVip;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by WaterfallVipDialogBindingImpl, which marks the value dirty and requests a
     * rebind.
     */
    public abstract void setVip(Boolean vip);

    public static WaterfallVipDialogBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaterfallVipDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and false for attaching, so the caller must add the returned root view
        // to a container itself.
        return (WaterfallVipDialogBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes.dialog_waterfall_purchase_vip_new_layout, null, false, component);
    }

}
