/*
 * Holds the views of a purchase dialog and a vip flag, with setVip and any use of vip left to
 * subclasses. The inflate overloads build an instance from the
 * dialog_other_purchase_vip_new_layout resource, and the one-argument form passes androidx.databinding.DataBindingUtil.getDefaultComponent() as
 * the component.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.google.android.material.button.MaterialButton;

public abstract class VipPurchaseDialogBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final View headerView;
    public final ConstraintLayout root;
    public final CcWidgetImageClickView closeButton;
    public final ImageView iconImage;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final TextView descText;
    public final TextView subTitleText;
    public final TextView titleText;
    /**
     * Boxed, so it stays null until setVip stores a value.
     */
    public Boolean vip;

    /**
     * rootView goes to the superclass, while root is stored as a separate ConstraintLayout field;
     * the three TextView slots and the two MaterialButton slots share types, so a caller that
     * swaps them still compiles.
     */
    public VipPurchaseDialogBinding(Object _internalBindingComponent, View rootView, int localFieldCount
        , View headerView
        , ConstraintLayout root
        , CcWidgetImageClickView closeButton
        , ImageView iconImage
        , MaterialButton leftButton
        , MaterialButton rightButton
        , TextView descText
        , TextView subTitleText
        , TextView titleText
        ) {
        super(_internalBindingComponent, rootView, localFieldCount);
        this.headerView = headerView;
        this.root = root;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.descText = descText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }
    public abstract void setVip(Boolean vip);

    public static VipPurchaseDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipPurchaseDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and false, then casts; the cast throws ClassCastException if C returns
        // an object of another type.
        return (VipPurchaseDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutRes.dialog_other_purchase_vip_new_layout, null, false, component);
    }
}
