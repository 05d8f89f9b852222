/*
 * Binds a confirm dialog layout with no bound data. The constructor casts the view array into
 * DialogBaseBinding2's fields and keeps the slot-0 layout. n only clears the dirty flags, and z
 * reports whether any are set.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.DataBindingComponent;

public class ConfirmDialogBinding4 extends DialogBaseBinding2 {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long dirtyFlags;

   public ConfirmDialogBinding4(final DataBindingComponent bindingComponent, View root) {
      // 5 must stay one more than bindings[4], the highest slot read below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
   }

   public ConfirmDialogBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow the base order, not slot order: vBtn (slot 4) becomes confirmButton,
      // vBtnCancel (slot 3) becomes cancelButton, and vTitle (slot 2) becomes messageText.
      super(bindingComponent,
              root,
              0,
              (ConstraintLayout)bindings[1],
              (CcWidgetTextClickView)bindings[4],
              (CcWidgetTextClickView)bindings[3],
              (TextView)bindings[2]
      );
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

   /**
    * Overwrites any pending bits with bit 0 before calling K.
    */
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
      VIEW_IDS.put(ViewIds.body,1);
      VIEW_IDS.put(ViewIds.vTitle,2);
      VIEW_IDS.put(ViewIds.vBtnCancel,3);
      VIEW_IDS.put(ViewIds.vBtn,4);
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
