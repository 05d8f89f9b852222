/*
 * Holds the views of a guide step layout: a title text, content and footer ConstraintLayouts, and
 * an icon. It has no variables. The constructor passes the component, root and local field count
 * to ViewDataBinding and stores the four views as given.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GuideStepBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView iconView;

  public GuideStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextView titleText, ConstraintLayout contentLayout,
                          ConstraintLayout footerLayout, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
  }
}
