/*
 * Binds a layout made of a FrameLayout root and one image, with no variables. The constructor asks
 * ViewDataBinding.F for two slots, takes slot 0 as the root and slot 1 as the image, then sets dirtyFlags to 1
 * through invalidateAll. z reports pending work while any bit is set, and n only clears the flags
 * because it has no view to write.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleImageBindingImpl extends SingleImageBinding {
  @Nullable
  public static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(ViewIds.vImage, 1);
  }

  @NonNull
  public final FrameLayout frameRoot;

  /**
   * Starts at -1; the constructor's invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1;

  public SingleImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
  }

  public SingleImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        );
    frameRoot = (FrameLayout) bindings[0];
    frameRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Always false, since the layout has no observed field.
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
