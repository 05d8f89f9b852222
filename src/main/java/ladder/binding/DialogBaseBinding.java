/*
 * Abstract base for a dialog layout that passes the component, root and localFieldCount on to ViewDataBinding,
 * then keeps its confirm and cancel buttons, close icon and title as final fields. Subclasses must
 * supply the views in the constructor's parameter order, which differs from the field order.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final TextView titleText;
    public final CcWidgetTextClickView confirmButton;
    public final CcWidgetTextClickView cancelButton;

    public DialogBaseBinding(Object component, View root, int localFieldCount, CcWidgetTextClickView confirmButton,
                             CcWidgetTextClickView cancelButton, ImageView closeIcon, TextView titleText) {
        super(component, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }

}
