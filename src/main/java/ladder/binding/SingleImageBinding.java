/*
 * Holds one image view for a layout that exposes no variables, passing the component, root and
 * local field count straight to o_2.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import v0.o_2;

public abstract class SingleImageBinding extends o_2 {
  public final AppCompatImageView image;

  public SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
