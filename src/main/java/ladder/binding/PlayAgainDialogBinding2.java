/*
 * Holds typed references to the views of a play-again layout and keeps a dirty-flag word, but
 * binds no data to any view. The short constructor has androidx.databinding.ViewDataBinding.F fill a 9-slot array using
 * sViewIds, and the long one casts those slots into the parent's fields. Construction ends by
 * setting the flags to 2 and calling requestRebind(). n() only clears the flags, so z() reports pending work
 * from then until n() runs.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import com.github.mikephil.charting.charts.RadarChart;

public class PlayAgainDialogBinding2 extends RadarChartBinding  {

    /**
     * Slot 0 is left for the root, so slots 1 to 8 come from this table, and the array size passed
     * to F must stay one above the highest slot: 9 for slot 8.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.vImg_play_again_close, 1);
        sViewIds.put(ViewIds.vImg_play_again_left, 2);
        sViewIds.put(ViewIds.vCl_play_again_container, 3);
        sViewIds.put(ViewIds.vTv_play_again_title, 4);
        sViewIds.put(ViewIds.vTv_total_score, 5);
        sViewIds.put(ViewIds.vRadarView, 6);
        sViewIds.put(ViewIds.vTv_do_play_again_restart, 7);
        sViewIds.put(ViewIds.vTv_do_play_practice, 8);
    }
    public final ConstraintLayout mboundView0;
    // pending rebind flags; 0 means nothing is left to bind
    public long mDirtyFlags = -1L;

    public PlayAgainDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Adding a view to sViewIds at a slot above 8 means raising the 9 here as well.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    public PlayAgainDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, so a slot holding another
        // view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (CcWidgetImageClickView) bindings[1]
            , (CcWidgetImageClickView) bindings[2]
            , (RadarChart) bindings[6]
            , (CcWidgetTextClickView) bindings[7]
            , (CcWidgetTextClickView) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            );
        // Slot 0 is the layout root, which this class keeps itself instead of passing it to the
        // parent.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // The flags are overwritten rather than ORed, which drops the initial -1 so that only
            // bit 1 is set before requestRebind() is called.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
