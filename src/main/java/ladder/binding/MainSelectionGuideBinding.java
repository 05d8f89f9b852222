/*
 * Declares the view holder for the main selection guide page. It keeps final references to three
 * info icons, four image click buttons, three arrows, four guide layouts and a done text button,
 * plus a mutable step value. Subclasses implement setStep to turn that step into view changes.
 * Callers get an instance through inflate, which passes DataBindingUtil.getDefaultComponent() as the component to
 * inflateWithComponent. That method hands main_selection_guide_page_layout to ViewDataBinding.C with no parent
 * and no attaching, then casts the result.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainSelectionGuideBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setStep. The subclass in this package reads it when refreshing
   * the views, so assigning it directly skips the dirty marking that setStep performs.
   */
  public Integer step;

  public final ImageView guideInfoIcon1;

  public final ImageView guideInfoIcon2;

  public final ImageView guideInfoIcon3;

  public final CcWidgetImageClickView btn1;

  public final CcWidgetImageClickView btn2;

  public final CcWidgetImageClickView btn3;

  public final CcWidgetImageClickView btn4;

  public final ConstraintLayout guideLayout1;

  public final ConstraintLayout guideLayout2;

  public final ImageView arrow1;

  public final ImageView arrow2;

  public final ImageView arrow3;

  public final CcWidgetTextClickView doneButton;

  public final ConstraintLayout guideLayout3;

  public final ConstraintLayout guideLayout4;

  /**
   * Every view arrives already resolved and is stored as given. The first three arguments go
   * unchanged to the ViewDataBinding constructor.
   */
  public MainSelectionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView guideInfoIcon1, ImageView guideInfoIcon2, ImageView guideInfoIcon3,
                                   CcWidgetImageClickView btn1, CcWidgetImageClickView btn2, CcWidgetImageClickView btn3,
                                   CcWidgetImageClickView btn4, ConstraintLayout guideLayout1, ConstraintLayout guideLayout2,
                                   ImageView arrow1, ImageView arrow2, ImageView arrow3, CcWidgetTextClickView doneButton,
                                   ConstraintLayout guideLayout3, ConstraintLayout guideLayout4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideInfoIcon1 = guideInfoIcon1;
    this.guideInfoIcon2 = guideInfoIcon2;
    this.guideInfoIcon3 = guideInfoIcon3;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.guideLayout1 = guideLayout1;
    this.guideLayout2 = guideLayout2;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.doneButton = doneButton;
    this.guideLayout3 = guideLayout3;
    this.guideLayout4 = guideLayout4;
  }

  public abstract void setStep(Integer step);

  @NonNull
  public static MainSelectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSelectionGuideBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                               @Nullable Object componentRef) {
    // If ViewDataBinding.C returns an object of another type for this layout and component, the cast throws
    // ClassCastException.
    return (MainSelectionGuideBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.main_selection_guide_page_layout, null, false, componentRef);
  }
}
