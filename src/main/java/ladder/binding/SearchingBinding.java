/*
 * Binds the searching layout, whose only dynamic part is the subtitle's visibility, derived from
 * the two Boolean inputs held by BaseTextImageBinding. n snapshots and clears the dirty bits under
 * the lock, derives the subtitle state only when one of the low three bits is set, and then
 * applies it. markDirty sets a bit inside that mask, so the first pass always runs.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;

public class SearchingBinding extends BaseTextImageBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final LinearLayout containerLayout;
   public long dirtyFlags;

   public SearchingBinding(final DataBindingComponent bindingComponent, View root) {
      // 6 must stay one more than bindings[5], the highest slot read below.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   public SearchingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent,
              root,
              0,
              (AppCompatTextView)bindings[1],
              (AppCompatTextView)bindings[4],
              (ConstraintLayout)bindings[3],
              (ImageView)bindings[2],
              (TextView)bindings[5]
      );
      this.dirtyFlags = -1L;
      this.subtitleView.setTag(null);
      // Slots 0 and 1 have no entry in VIEW_IDS, and they are the two views whose tags are cleared
      // here.
      this.containerLayout = (LinearLayout)bindings[0];
      this.containerLayout.setTag(null);
      setRootTag(root);
      this.markDirty();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void markDirty() {
      synchronized(this) {
         // Bit 2 falls inside the mask 7 tested in n, so this alone is enough to make the next
         // pass recompute the subtitle.
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   // Shows the subtitle only when the hint is visible and the flag is not enabled.
   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Boolean enabled = this.flagEnabled;
      Boolean hint = this.hintVisible;
      long changed = dirtyFlags & 7L;
      int visibility = 0;
      boolean hintShown;
      if(changed != 0L) {
         // Bit 0x40 in the local copy records that safeUnbox(hint) was true; the enabled input is
         // consulted only when that bit is set.
         hintShown = safeUnbox(hint);
         if(changed != 0L) {
            if(hintShown) {
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
      } else {
         hintShown = false;
      }
      boolean showSubtitle;
      if((dirtyFlags & 0x40L) != 0L) {
         showSubtitle = !safeUnbox(enabled);
      } else {
         showSubtitle = false;
      }
      // The visibility stays VISIBLE (0) only when safeUnbox(hint) is true and safeUnbox(enabled) is false; every
      // other combination sets GONE (8). With none of the low three bits set, nothing is derived
      // or applied.
      long changedAgain = dirtyFlags & 7L;
      if(changedAgain != 0L) {
         if(!hintShown) {
            showSubtitle = false;
         }
         if(changedAgain != 0L) {
            dirtyFlags |= showSubtitle ? 16L : 8L;
         }
         if(!showSubtitle) {
            visibility = 8;
         }
      }
      if((dirtyFlags & 7L) != 0L) {
         this.subtitleView.setVisibility(visibility);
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
      VIEW_IDS.put(ViewIds.vClose,2);
      VIEW_IDS.put(ViewIds.vClBody,3);
      VIEW_IDS.put(ViewIds.title,4);
      VIEW_IDS.put(ViewIds.vTvSearching,5);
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
