/*
 * Turns two ConnectionType values, the right and left MIDI connectors held by the parent binding,
 * into the icons, text colours, visibility and strings of a USB and BLE connection dialog.
 * dirtyFlags records which groups need recomputing. Mask 0x5 selects the right-connector group,
 * 0x6 the left-connector group, and 0x7 the close-button text, which needs both connectors. z()
 * reports pending bits, and n() takes and clears them under the same lock before writing only the
 * views whose group was recomputed.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;

import renrevel.library.midiconnector.ConnectionType;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public class UsbBleDialogBindingImpl extends ControlBarBinding {
    /**
     * Each number is the bindings slot that the second constructor casts for that id: vClose is
     * the ImageView at 7, vClBody the ConstraintLayout at 8 and vDivideLine the View at 9.
     */
    public static final SparseIntArray sIdViews;
    static {
        sIdViews = new SparseIntArray();
        sIdViews.put(ViewIds.vClose, 7);
        sIdViews.put(ViewIds.vClBody, 8);
        sIdViews.put(ViewIds.vDivideLine, 9);
    }
    public final LinearLayout rootLayout;
    public final View separatorTop;
    public final View separatorBottom;
    /**
     * The -1 start value is replaced by initDirtyFlags before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public UsbBleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sIdViews));
    }

    public UsbBleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slots 1, 8, 7, 2, 4, 9 and 6 go to the parent in the order its constructor takes them,
        // while slots 0, 3 and 5 stay here as the root layout and the two separators.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[7]
                , (CcWidgetTextClickView) bindings[2]
                , (CcWidgetTextClickView) bindings[4]
                , (View) bindings[9]
                , (CcWidgetTextClickView) bindings[6]
        );
        this.rootLayout =  (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.separatorTop =  (View) bindings[3];
        this.separatorTop.setTag(null);
        this.separatorBottom =  (View) bindings[5];
        this.separatorBottom.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void initDirtyFlags() {
        synchronized (this) {
            // 0x4 is part of every mask in n() (0x5, 0x6 and 0x7), so the pass after construction
            // fills every group, and z() returns true until then.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Recomputes the bound values for the dirty flags and pushes them to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step; the bits set below go only
            // into the local copy and steer later branches of this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConnectionType rightConnector = this.rightMidiConnector;
        ConnectionType leftConnector = this.leftMidiConnector;

        boolean leftConnectorNone = false;
        int rightButtonTextColor = 0;
        int leftButtonTextColor = 0;
        int leftButtonVisibility = 0;
        int rightButtonVisibility = 0;
        Drawable rightButtonDrawable = null;
        Drawable leftButtonDrawable = null;
        String titleTextText = null;
        String titleTextTextLeftButton = null;
        String closeButtonTextText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // The right connector alone drives both buttons. For example, Usb gives the right
            // button ic_usb, green text and a visible bottom separator, and gives the left button
            // ic_ble_unable, grey text and a gone top separator. Ble reverses this, and None greys
            // both buttons and hides both separators.
            if ((dirtyFlags & 0x5L) != 0) {
                // read rightConnector == ConnectionType.Usb
                boolean rightConnectorUsb = rightConnector == ConnectionType.Usb;
                // read rightConnector == ConnectionType.Ble
                boolean rightConnectorBle = rightConnector == ConnectionType.Ble;
                if(rightConnectorUsb) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                if(rightConnectorBle) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                rightButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(rightButton.getContext(), rightConnectorUsb ? DrawableResources.ic_usb : DrawableResources.ic_usb_unable);

                int rightButtonTextColorRes = rightConnectorUsb ? ColorRes.theme1_green1 : ColorRes.theme1_grey1;
                rightButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(rightButton, rightButtonTextColorRes);

                rightButtonVisibility = rightConnectorUsb ? View.VISIBLE : View.GONE;
                leftButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(leftButton.getContext(), rightConnectorBle ? DrawableResources.ic_ble : DrawableResources.ic_ble_unable);

                int leftButtonTextColorRes = rightConnectorBle ? ColorRes.theme1_green1 : ColorRes.theme1_grey1;
                leftButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(leftButton, leftButtonTextColorRes);

                leftButtonVisibility = rightConnectorBle ? View.VISIBLE : View.GONE;
            }

            // A non-None left connector sets 0x800 so that the branch below picks a connected
            // title, while None keeps the generic title.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read leftConnector == ConnectionType.None
                    leftConnectorNone = leftConnector == ConnectionType.None;
                if(leftConnectorNone) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read rightConnector == leftConnector
                boolean sameConnector = (((rightConnector)==(leftConnector)));
                if(sameConnector) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                closeButtonTextText = ((sameConnector) ? (closeButton.getResources().getString(StringRes.dialog_usb_ble_only_click_disconnect)) : (closeButton.getResources().getString(StringRes.dialog_usb_ble_only_click_connect)));
        }
        // Ble gives the BLE-connected title, and every other non-None value, such as Usb, gives
        // the USB-connected one.
        if ((dirtyFlags & 0x800L) != 0) {

                    // read leftConnector == ConnectionType.Ble
                    boolean leftConnectorBle = (((leftConnector) == (ConnectionType.Ble)));
                    if(leftConnectorBle) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    titleTextTextLeftButton = ((leftConnectorBle) ? (titleText.getResources().getString(StringRes.dialog_usb_ble_only_ble_connected)) : (titleText.getResources().getString(StringRes.dialog_usb_ble_only_usb_connected)));
            }

            if ((dirtyFlags & 0x6L) != 0) {

                    if (leftConnectorNone) {
                        titleTextText = titleText.getResources().getString(StringRes.dialog_usb_ble_only_title);
                    }
                    else {
                        titleTextText = titleTextTextLeftButton;
                    }
            }
        // A pass with only 0x2 set skips this write and leaves the buttons and separators as they
        // were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.separatorTop.setVisibility(leftButtonVisibility);
            this.separatorBottom.setVisibility(rightButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.leftButton, leftButtonDrawable);
            this.leftButton.setTextColor(leftButtonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.rightButton, rightButtonDrawable);
            this.rightButton.setTextColor(rightButtonTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, closeButtonTextText);
        }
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
