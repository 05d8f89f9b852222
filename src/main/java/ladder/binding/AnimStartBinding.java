/*
 * Declares the view holder for the animation start layout, keeping its root ConstraintLayout, a
 * PAGView and a WaterfallPracticeState variable that subclasses set through setAnimation. inflate
 * supplies DataBindingUtil.getDefaultComponent() as the component, and inflateWithComponent inflates anim_start_layout
 * unattached through ViewDataBinding.C before casting the result.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import ladder.model.WaterfallPracticeState;
import org.libpag.PAGView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AnimStartBinding extends ViewDataBinding {
  /**
   * The subclass in this package writes this field in setAnimation without setting any dirty bit.
   */
  public WaterfallPracticeState animation;

  public final ConstraintLayout rootLayout;

  public final PAGView pagView;

  public AnimStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ConstraintLayout rootLayout, PAGView pagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pagView = pagView;
  }

  public abstract void setAnimation(WaterfallPracticeState animation);

  @NonNull
  public static AnimStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimStartBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                      @Nullable Object componentRef) {
    return (AnimStartBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.anim_start_layout, null, false, componentRef);
  }
}
