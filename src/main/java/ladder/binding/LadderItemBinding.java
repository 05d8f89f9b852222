/*
 * Holds the views of a ladder item layout: a root ConstraintLayout, a text click button, an image
 * click button and a title text. It declares no variables and no inflate helpers. The constructor
 * passes the component, root and local field count to ViewDataBinding and stores each view as given.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.ViewDataBinding;

public abstract class LadderItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CcWidgetTextClickView textButton;

  public final CcWidgetImageClickView imageButton;

  public final TextView titleText;

  public LadderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout rootLayout, CcWidgetTextClickView textButton,
                           CcWidgetImageClickView imageButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textButton = textButton;
    this.imageButton = imageButton;
    this.titleText = titleText;
  }
}
