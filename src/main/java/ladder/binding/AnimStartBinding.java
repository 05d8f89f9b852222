/*
 * Declares the view holder for the animation start layout, keeping its root ConstraintLayout, a
 * PAGView and a WaterfallPracticeState variable that subclasses set through setAnimation. inflate
 * supplies g_2.g() as the component, and inflateWithComponent inflates anim_start_layout
 * unattached through o_2.C before casting the result.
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
import v0.g_2;
import v0.o_2;

public abstract class AnimStartBinding extends o_2 {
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
    return inflateWithComponent(inflater, g_2.g());
  }

  @NonNull
  @Deprecated
  public static AnimStartBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                      @Nullable Object componentRef) {
    return (AnimStartBinding)o_2.C(inflater, LayoutRes.anim_start_layout, null, false, componentRef);
  }
}
