/*
 * Implements VipPurchaseDialogBinding for a QR-code dialog layout. viewIdMap assigns eight view
 * ids to array slots 1 to 8, and slot 0 becomes the root ConstraintLayout. The constructor hands
 * these slots to the superclass in its parameter order, with content_bg as headerView and qrcode
 * as iconImage. It observes no fields and updates no views: setVip only stores the value, and n()
 * just clears the dirty flags.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.google.android.material.button.MaterialButton;

public class QrCodeDialogBinding extends VipPurchaseDialogBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.content_bg, 1);
        viewIdMap.put(ViewIds.ivClose, 2);
        viewIdMap.put(ViewIds.vTitle, 3);
        viewIdMap.put(ViewIds.vSubTitle, 4);
        viewIdMap.put(ViewIds.vDesc, 5);
        viewIdMap.put(ViewIds.vBtnLeft, 6);
        viewIdMap.put(ViewIds.vBtnRight, 7);
        viewIdMap.put(ViewIds.qrcode, 8);
    }
    public long mDirtyFlags = -1L;

    public QrCodeDialogBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        // The size 9 covers slot 0 plus the eight mapped slots 1 to 8.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 9, null, viewIdMap));
    }
    public QrCodeDialogBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The local field count is 0, which matches G below handling no field ids.
        super(bindings, root, 0
            , (View) bindingComponents[1]
            , (ConstraintLayout) bindingComponents[0]
            , (CcWidgetImageClickView) bindingComponents[2]
            , (ImageView) bindingComponents[8]
            , (MaterialButton) bindingComponents[6]
            , (MaterialButton) bindingComponents[7]
            , (TextView) bindingComponents[5]
            , (TextView) bindingComponents[4]
            , (TextView) bindingComponents[3]
            );
        this.root.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setVip(Boolean vip) {
        this.vip = vip;
    }
    /**
     * Sets bit 0x2 so that z() reports pending work until the first n() call clears it.
     */
    public void initDirtyFlags() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
