/*
 * Binds the purchase dialog's title and go-VIP button text to the vip flag. setVip marks bit 1,
 * init marks bit 2 for a full pass, and executeBindings rewrites both texts whenever either bit is
 * set.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.drawable.BindingIds;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WaterfallVipDialogBindingImpl extends WaterfallVipDialogBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 are found by id. Slots 1 and 2 (title and go-VIP button) have their tags
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rootVipHint, 3);
        sViewsWithIds.put(ViewIds.ivClose, 4);
        sViewsWithIds.put(ViewIds.vBtnLeft, 5);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout rootFrame;

    public WaterfallVipDialogBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public WaterfallVipDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means no fields are observed. The slot order must match the parent's parameters: 4
        // close, 3 hint root, 5 left button, 2 go-VIP button, 1 title.
        super(component, root, 0,
                (CcWidgetImageClickView) bindings[4],
                (ConstraintLayout) bindings[3],
                (CcWidgetTextClickView) bindings[5],
                (CcWidgetTextClickView) bindings[2],
                (TextView) bindings[1]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        btnGoVip.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        // init comes last, so its rebind sees all fields assigned.
        init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void init() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; with it set, the first pass writes both texts even
            // before setVip is called.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // vip is a plain Boolean rather than an observable, so changes arrive only through setVip.
        return false;
    }

    @Override
    public void setVip(Boolean vip) {
        this.vip = vip;
        synchronized (this) {
            // Bit 1 is tested by the mask 3 in executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.vip);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, and vip is read after the lock is
            // released.
            mDirtyFlags = 0L;
        }

        Boolean vipValue = vip;
        long vipDirty = dirtyFlags & 3L;
        String titleText;
        String goVipText;
        if (vipDirty != 0L) {
            // True selects the VIP title and the go_vip button text. Any value that unboxes to
            // false selects the svip title and the go_svip text.
            boolean vipTrue = ViewDataBinding.safeUnbox(vipValue);
            if (vipDirty != 0L) {
                dirtyFlags |= vipTrue ? (8L | 32L) : (4L | 16L);
            }
            titleText = tvTitle.getResources().getString(
                    vipTrue ? StringRes.wf_dialog_vip_text_title : StringRes.wf_dialog_svip_text_title);
            if (vipTrue) {
                goVipText = btnGoVip.getResources().getString(StringRes.wf_dialog_vip_text_go_vip);
            } else {
                goVipText = btnGoVip.getResources().getString(StringRes.wf_dialog_vip_text_go_svip);
            }
        } else {
            // These nulls are never written to the views, because the write below uses the same
            // mask.
            titleText = null;
            goVipText = null;
        }

        // Both texts are always updated together.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(btnGoVip, goVipText);
            TextViewBindingAdapter.setText(tvTitle, titleText);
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
