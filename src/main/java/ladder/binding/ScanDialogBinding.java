/*
 * Holds the views of a scanning dialog and keeps two Boolean inputs, mTitleVisible and mListVisible,
 * in step with them. Each setter stores its value, ORs its own bit into mDirtyFlags under the
 * object lock, then calls f and K. n later takes and clears the flags in one locked step and
 * rewrites only the views whose bits were set. The constructor must finish assigning views before
 * initDirtyFlags seeds bit 4, because that bit makes the first pass of n touch every bound view.
 */
package ladder.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.BindingIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ScanDialogBinding extends RecyclerPanelBinding {

    /**
     * Pairs view ids with slots 3 to 7 of the objects array that the two-argument constructor
     * passes on; these line up with the casts in the three-argument constructor, and slots 0 to 2
     * are absent from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.vClose, 3);
        sViewsWithIds.put(ViewIds.vClBody, 4);
        sViewsWithIds.put(ViewIds.title, 5);
        sViewsWithIds.put(ViewIds.rvScan, 6);
        sViewsWithIds.put(ViewIds.ivScanLoading, 7);
    }

    public final LinearLayout scanRootLayout;
    // Bits marking which bindings must be re-evaluated
    public long mDirtyFlags = -1L;

    public ScanDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for an array of 8 entries, matching the highest slot index 7 used by the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ScanDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (AppCompatTextView) objects[1], (AppCompatImageView) objects[7],
                (RecyclerView) objects[6], (AppCompatTextView) objects[5], (ConstraintLayout) objects[4],
                (ImageView) objects[3], (TextView) objects[2]);
        titleText.setTag(null);
        scanRootLayout = (LinearLayout) objects[0];
        scanRootLayout.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // Runs last so the flags are seeded only after every view field is assigned, since n reads
        // those fields.
        initDirtyFlags();
    }

    @Override
    public void setTitleVisible(Boolean value) {
        this.mTitleVisible = value;
        synchronized (this) {
            // Bit 1 belongs only to mask 7, so a mTitleVisible change reruns the title visibility
            // but never the count label.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.titleVisible);
        super.requestRebind();
    }

    @Override
    public void setListVisible(Boolean value) {
        this.mListVisible = value;
        synchronized (this) {
            // Bit 2 lies in both mask 7 and mask 6, so a mListVisible change rewrites both the
            // title visibility and the count label.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.listVisible);
        super.requestRebind();
    }

    public void initDirtyFlags() {
        synchronized (this) {
            // Bit 4 also lies in both masks, so the first pass after construction runs every
            // branch of n.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is still set.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no child objects, so every change notice is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean titleVisibleValue = this.mTitleVisible;
        Boolean listVisibleValue = this.mListVisible;
        String labelText = null;
        boolean listVisibleSet = false;
        if ((flags & 7L) != 0L) {
            listVisibleSet = ViewDataBinding.safeUnbox(listVisibleValue);
            if ((flags & 6L) != 0L) {
                if (listVisibleSet) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            if ((flags & 7L) != 0L) {
                if (listVisibleSet) {
                    flags |= 256L;
                } else {
                    flags |= 128L;
                }
            }
            if ((flags & 6L) != 0L) {
                Resources resources = this.countText.getResources();
                // Example: S(true) sets bit 2, this branch runs, and the list flag being true
                // picks dialog_no_bluetooth; a false flag picks dialog_searching_bluetooth.
                int textId = listVisibleSet ? StringRes.dialog_no_bluetooth : StringRes.dialog_searching_bluetooth;
                labelText = resources.getString(textId);
            }
        }
        boolean notTitleVisible = false;
        // Bit 256 is set above only when the list flag is true, so the title flag is read only
        // then; otherwise notTitleVisible stays false.
        if ((flags & 256L) != 0L) {
            boolean mTitleVisible = ViewDataBinding.safeUnbox(titleVisibleValue);
            notTitleVisible = !mTitleVisible;
        }
        int listVisibility = 0;
        if ((flags & 7L) != 0L) {
            // The title view is shown (0) only when the list flag is true and the title flag is
            // false, and hidden (8) in every other case; for example list true with title true
            // gives false, so visibility 8.
            boolean titleListVisible = notTitleVisible & listVisibleSet;
            if ((flags & 7L) != 0L) {
                if (titleListVisible) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }
            if (!titleListVisible) {
                listVisibility = 8;
            }
        }
        if ((flags & 7L) != 0) {
            this.titleText.setVisibility(listVisibility);
        }
        if ((flags & 6L) != 0) {
            // Runs only when bit 2 or 4 was set, so a mTitleVisible-only change leaves the label as
            // it was.
            TextViewBindingAdapter.setText(this.countText, labelText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }
}
