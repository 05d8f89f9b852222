/*
 * Abstract holder for a dialog's content layout, two buttons and a text view. A subclass passes
 * these in from its view array, and the component, root and field count go to the ViewDataBinding constructor.
 * ConfirmDialogBinding4 fills messageText with the view mapped from vTitle.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding2 extends ViewDataBinding {
   public final ConstraintLayout contentLayout;
   public final CcWidgetTextClickView confirmButton;
   public final CcWidgetTextClickView cancelButton;
   public final TextView messageText;

   public DialogBaseBinding2(Object bindingComponent, View root, int fieldCount, ConstraintLayout contentLayout, CcWidgetTextClickView confirmButton, CcWidgetTextClickView cancelButton, TextView messageText) {
      super(bindingComponent, root, fieldCount);
      this.contentLayout = contentLayout;
      this.confirmButton = confirmButton;
      this.cancelButton = cancelButton;
      this.messageText = messageText;
   }
}
