/*
 * Binds the animation start layout, with the root ConstraintLayout in slot 0 and the PAGView in
 * slot 1. One observed field is declared, and G routes local field 0 to onAnimationChanged, which
 * sets dirty bit 1 only for BindingIds._all. setAnimation only stores the state, with no call to
 * R, f or K and no dirty bit. n merely clears the flags, so no view is updated from the state
 * here.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.ViewIds;
import ladder.model.WaterfallPracticeState;
import org.libpag.PAGView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AnimStartBindingImpl extends AnimStartBinding {
  @Nullable
  public static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(ViewIds.vTestPagView, 1);
  }

  public long dirtyFlags = -1;

  public AnimStartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
  }

  public AnimStartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (PAGView) bindings[1]
        );
    // The root comes from slot 0 through the superclass constructor, so this class keeps no
    // separate root field.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch(localFieldId) {
      case 0: {
        return onAnimationChanged((WaterfallPracticeState) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setAnimation(@Nullable WaterfallPracticeState Animation) {
    super.animation = Animation;
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2L;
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

  public final boolean onAnimationChanged(WaterfallPracticeState animationVal, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
