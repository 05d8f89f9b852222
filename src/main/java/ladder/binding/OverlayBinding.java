/*
 * Holds final references to an overlay's content FrameLayout, close image button and footer
 * ConstraintLayout, stored once after the binding component, root and local field count go to
 * androidx.databinding.ViewDataBinding; it declares no variables or setters.
 */
package ladder.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public abstract class OverlayBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout contentFrame;

  public final CcWidgetImageClickView closeButton;

  public final ConstraintLayout footerLayout;

  public OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        FrameLayout contentFrame, CcWidgetImageClickView closeButton,
                        ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
  }
}
