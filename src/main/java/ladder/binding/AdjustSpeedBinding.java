/*
 * Holds the typed view references of a speed-adjustment panel: body and tips layouts, close, minus
 * and plus image buttons, several speed texts, a container, a voice switch and a
 * CcPracticeWidgetAdjustSpeedView. Every reference is final and is set once by the constructor,
 * after the binding component, root view and local field count have gone up to androidx.databinding.ViewDataBinding. The class
 * is abstract and has no behaviour of its own; a subclass such as AdjustSpeedDialogBinding takes
 * the views from its bindings array and passes them in here.
 */
package ladder.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public abstract class AdjustSpeedBinding extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout bodyLayout;

  public final CcPracticeWidgetAdjustSpeedView adjustSpeedView;

  public final ConstraintLayout tipsLayout;

  public final CcWidgetImageClickView closeButton;

  public final CcWidgetImageClickView lessButton;

  public final CcWidgetImageClickView plusButton;

  public final TextView speedDisplayText;

  public final ConstraintLayout speedContainer;

  public final Switch voiceSwitch;

  public final TextView speed1Text;

  public final TextView speed2Text;

  public final TextView currentSpeedText;

  public final TextView settingTitle;

  public AdjustSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ConstraintLayout bodyLayout, CcPracticeWidgetAdjustSpeedView adjustSpeedView,
                            ConstraintLayout tipsLayout, CcWidgetImageClickView closeButton, CcWidgetImageClickView lessButton,
                            CcWidgetImageClickView plusButton, TextView speedDisplayText, ConstraintLayout speedContainer,
                            Switch voiceSwitch, TextView speed1Text, TextView speed2Text,
                            TextView currentSpeedText, TextView settingTitle) {
    // Java requires the super call first, so the views are assigned only after it returns, and
    // nothing run by the superclass constructor sees them set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.adjustSpeedView = adjustSpeedView;
    this.tipsLayout = tipsLayout;
    this.closeButton = closeButton;
    this.lessButton = lessButton;
    this.plusButton = plusButton;
    this.speedDisplayText = speedDisplayText;
    this.speedContainer = speedContainer;
    this.voiceSwitch = voiceSwitch;
    this.speed1Text = speed1Text;
    this.speed2Text = speed2Text;
    this.currentSpeedText = currentSpeedText;
    this.settingTitle = settingTitle;
  }

}
