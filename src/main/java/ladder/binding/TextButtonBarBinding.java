/*
 * Holds final references to a bar layout with left and right text buttons, a content LinearLayout,
 * an image button and a message TextView. The constructor forwards the binding component, root and
 * local field count to androidx.databinding.ViewDataBinding before storing each view once. No variables or setters are declared,
 * so nothing here changes after construction.
 */
package ladder.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public abstract class TextButtonBarBinding extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout buttonBar;

  public final CcWidgetTextClickView leftButton;

  public final CcWidgetTextClickView rightButton;

  public final LinearLayout contentLayout;

  public final CcWidgetImageClickView iconButton;

  public final TextView messageText;

  /**
   * Both text buttons share one type, so swapping leftButton and rightButton at a call site still
   * compiles.
   */
  public TextButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout buttonBar, CcWidgetTextClickView leftButton,
                              CcWidgetTextClickView rightButton, LinearLayout contentLayout,
                              CcWidgetImageClickView iconButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentLayout = contentLayout;
    this.iconButton = iconButton;
    this.messageText = messageText;
  }
}
