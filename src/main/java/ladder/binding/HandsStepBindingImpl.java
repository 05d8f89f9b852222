/*
 * Shows which hand choice is active. From the state's current speed index it picks an on or off
 * drawable for the both-hands, left and right texts, and a matching icon for the nav hand image.
 * The state is read from the public field of HandsStepBinding. G routes local field 0 to
 * onChangeState, which sets bit 0x1, and markDirty sets 0x2, so n redraws all four views whenever
 * either bit is in its snapshot. The flags are copied and cleared under the lock before any
 * drawable is loaded.
 */
package ladder.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ladder.model.WaterfallPracticeState;

public class HandsStepBindingImpl extends HandsStepBinding {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the nav and hand views, which have no id entry. Slot 5 is the leave
        // layout, slot 6 the body and slot 0 the root, hence the size 7.
        viewsWithIds.put(ViewIds.vImgLeaveClass, 5);
        viewsWithIds.put(ViewIds.bodyMain, 6);
    }
    public final ConstraintLayout rootLayout;

    public HandsStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }
    public HandsStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[6]
            , (CcWidgetImageClickView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (FrameLayout) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on the root and on the four views whose drawables n sets.
        this.navHandImage.setTag(null);
        this.handsImage.setTag(null);
        this.leftHandImage.setTag(null);
        this.rightHandImage.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeState(WaterfallPracticeState state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        WaterfallPracticeState state = this.state;
        Drawable navHandDrawable = null;
        boolean leftHand = false;
        boolean bothHands;
        Drawable leftHandDrawable;
        Drawable handsDrawable;
        Drawable rightHandDrawable;

        if ((_dirtyFlags & 0x3L) != 0) {
            int stateCurrentSpeedIndex;
            // A null state counts as index 0, so the right-hand drawable is shown on and the other
            // two off.
            if (state != null) {
                stateCurrentSpeedIndex = state.getCurrentSpeedIndex();
            }
            else {
                stateCurrentSpeedIndex = 0;
            }

            // 1 selects the left hand, -1 both hands, 0 the right hand
            leftHand = stateCurrentSpeedIndex == 1;
            bothHands = stateCurrentSpeedIndex == -1;
            boolean rightHand = stateCurrentSpeedIndex == 0;

            if ((_dirtyFlags & 0x3L) != 0) {
                if (leftHand) {
                    _dirtyFlags |= 0x8L;
                }
                else {
                    _dirtyFlags |= 0x4L;
                }
            }
            if ((_dirtyFlags & 0x100L) != 0) {
                if (leftHand) {
                    _dirtyFlags |= 0x80L;
                }
                else {
                    _dirtyFlags |= 0x40L;
                }
            }
            // Bits 0x100 and 0x400 mark a single-hand choice; 0x100 decides below whether a
            // single-hand nav icon is loaded.
            if ((_dirtyFlags & 0x3L) != 0) {
                if (bothHands) {
                    _dirtyFlags |= 0x200L;
                    _dirtyFlags |= 0x800L;
                }
                else {
                    _dirtyFlags |= 0x100L;
                    _dirtyFlags |= 0x400L;
                }
            }
            if ((_dirtyFlags & 0x3L) != 0) {
                if (rightHand) {
                    _dirtyFlags |= 0x20L;
                }
                else {
                    _dirtyFlags |= 0x10L;
                }
            }
            // Each of the three choices resolves to on or off independently. For example, index -1
            // gives ic_hands_hands_on with ic_hands_left and ic_hands_right, while any index other
            // than -1, 0 or 1 turns all three off.
            leftHandDrawable = AppCompatResources.getDrawable(this.leftHandImage.getContext(), leftHand ? DrawableResources.ic_hands_left_on : DrawableResources.ic_hands_left);
            handsDrawable = AppCompatResources.getDrawable(this.handsImage.getContext(), bothHands ? DrawableResources.ic_hands_hands_on : DrawableResources.ic_hands_hands);
            Context rightHandContext;
            int rightHandResource;
            if (rightHand) {
                rightHandContext = this.rightHandImage.getContext();
                rightHandResource = DrawableResources.ic_hands_right_on;
            }
            else {
                rightHandContext = this.rightHandImage.getContext();
                rightHandResource = DrawableResources.ic_hands_right;
            }
            rightHandDrawable = AppCompatResources.getDrawable(rightHandContext, rightHandResource);
        }
        else {
            leftHandDrawable = null;
            handsDrawable = null;
            rightHandDrawable = null;
            bothHands = false;
        }
        // When bothHands is false, bit 0x100 has just been set, and the nav icon is
        // ic_nav_hand_left for index 1 and ic_nav_hand_right otherwise. This includes index 2,
        // where no choice text is on.
        Drawable singleHandDrawable = (_dirtyFlags & 0x100L) != 0
                ? AppCompatResources.getDrawable(this.navHandImage.getContext(), leftHand ? DrawableResources.ic_nav_hand_left : DrawableResources.ic_nav_hand_right)
                : null;
        if ((_dirtyFlags & 0x3L) != 0) {
            // Index -1 uses ic_nav_hands instead; in that case bit 0x100 was not set, so no
            // single-hand icon was loaded.
            navHandDrawable = bothHands ? AppCompatResources.getDrawable(this.navHandImage.getContext(), DrawableResources.ic_nav_hands) : singleHandDrawable;
        }
        // All four views are set together under the same mask, so every refresh rewrites every
        // hand drawable, even ones that did not change.
        if ((_dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.navHandImage, navHandDrawable);
            TextViewBindingAdapter.setDrawableStart(this.handsImage, handsDrawable);
            TextViewBindingAdapter.setDrawableStart(this.leftHandImage, leftHandDrawable);
            TextViewBindingAdapter.setDrawableStart(this.rightHandImage, rightHandDrawable);
        }
    }
    public  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
