/*
 * Binds the play-again layout, which has no bound data. The constructor casts the view array into
 * the base class fields, keeps the slot-0 layout itself and marks everything dirty. n only clears
 * the dirty flags, and z reports whether any are still set.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.DataBindingComponent;

public class PlayAgainBinding extends PurchaseOptionsBindingBase {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final ConstraintLayout rootLayout3;
   public long dirtyFlags;

   public PlayAgainBinding(final DataBindingComponent bindingComponent, View root) {
      // The 8 must stay one more than the highest slot read below, bindings[7], or the casts would
      // run past the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
   }

   public PlayAgainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow the base constructor's order, not slot order, so slot 3 (the
      // container) comes first and slot 4 (the title) last.
      super(bindingComponent,
              root,
              0,
              (ConstraintLayout)bindings[3],
              (CcWidgetImageClickView)bindings[1],
              (CcWidgetImageClickView)bindings[2],
              (ImageView)bindings[5],
              (CcWidgetTextClickView)bindings[6],
              (CcWidgetTextClickView)bindings[7],
              (TextView)bindings[4]
      );
      this.dirtyFlags = -1L;
      // Slot 0 has no VIEW_IDS entry, and it is the only view whose tag this constructor clears.
      this.rootLayout3 = (ConstraintLayout)bindings[0];
      this.rootLayout3.setTag(null);
      setRootTag(root);
      this.markDirty();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Overwrites rather than ORs the flags, so any pending bits are replaced by bit 0 before K is
    * called.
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
      // Slots 1 to 7 come from these ids; slot 0 is filled separately and is read above as
      // rootLayout3.
      VIEW_IDS.put(ViewIds.vImg_play_again_close,1);
      VIEW_IDS.put(ViewIds.vImg_play_again_left,2);
      VIEW_IDS.put(ViewIds.vCl_play_again_container,3);
      VIEW_IDS.put(ViewIds.vTv_play_again_title,4);
      VIEW_IDS.put(ViewIds.vImg_play_again_middle,5);
      VIEW_IDS.put(ViewIds.vTv_do_play_again_restart,6);
      VIEW_IDS.put(ViewIds.vTv_do_play_practice,7);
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
