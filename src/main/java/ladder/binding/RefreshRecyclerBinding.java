/*
 * Binds a layout holding a refresh layout and a recycler view, with no data of its own. The
 * constructor hands slots 2 and 1 to RefreshListBinding, keeps slot 0 as the root layout and marks
 * itself dirty. After that, n just clears the flags.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;

public class RefreshRecyclerBinding extends RefreshListBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long dirtyFlags;

   public RefreshRecyclerBinding(final DataBindingComponent bindingComponent, View root) {
      // 3 must stay one more than the highest slot read below, bindings[2].
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
   }

   public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (CcVerticalRecyclerView)bindings[2], (SmartRefreshLayout)bindings[1]);
      this.dirtyFlags = -1L;
      // Slot 0 has no VIEW_IDS entry, and it is the only view whose tag is cleared here.
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      this.markDirty();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void markDirty() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   /**
    * Returns true from markDirty until the next n clears the flags.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   static {
      VIEW_IDS.put(ViewIds.swipe_refresh_layout,1);
      VIEW_IDS.put(ViewIds.recycler_view,2);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
