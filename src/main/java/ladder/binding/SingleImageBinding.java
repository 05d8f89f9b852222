/*
 * Holds one image view for a layout that exposes no variables, passing the component, root and
 * local field count straight to ViewDataBinding.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  public SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
