/*
 * Holds the views of a scrolling dialog layout: a LinearLayout root, six info texts, an action
 * button, an input field, a divider and a ScrollView. It also carries a FeedbackViewModel
 * variable. The constructor forwards the component, root and local field count to ViewDataBinding and stores
 * each view as given. setDialogState is left for a subclass to implement.
 */
package ladder.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.settings.FeedbackViewModel;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollDialogBinding extends ViewDataBinding {
  public FeedbackViewModel dialogState;

  /**
   * This root field is the LinearLayout argument, kept apart from the _root view passed to ViewDataBinding.
   */
  public final LinearLayout root;

  public final TextView infoText1;

  public final TextView infoText2;

  public final TextView infoText3;

  public final TextView infoText4;

  public final TextView infoText5;

  public final TextView infoText6;

  public final CcWidgetTextClickView actionButton;

  public final EditText inputField;

  public final View divider;

  public final ScrollView scrollView;

  public ScrollDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout root, TextView infoText1, TextView infoText2,
                             TextView infoText3, TextView infoText4, TextView infoText5,
                             TextView infoText6, CcWidgetTextClickView actionButton,
                             EditText inputField, View divider, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.divider = divider;
    this.scrollView = scrollView;
  }

  public abstract void setDialogState(FeedbackViewModel dialogState);
}
