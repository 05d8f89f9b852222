/*
 * Applies the practice state to three views: playStopText's string, listenButton's icon and
 * quameDex's visibility. setState stores the state, ORs bit 0x1, calls f with BindingIds.state
 * and then K. onChangeState ORs the same bit for a change reported with BindingIds._all, and
 * markDirty sets 0x4. n snapshots and clears dirtyFlags under the lock; if mask 0x5 finds either
 * bit, it reads the result visibility and player state once and rewrites all three views.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.ai.AiState;
import renrevel.library.quamedex.QuameDexView;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ladder.model.WaterfallPracticeState;

public class PracticeScreenBindingImpl extends PracticeScreenBinding {

    /**
     * Slots 1 to 3 hold the sheet player, the listen button and the play/stop text, which have no
     * entry here. The twenty-slot array runs from the root at slot 0 to the ready image at slot
     * 19.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.netLoading, 4);
        viewsWithIds.put(ViewIds.vCl_main_top_bar, 5);
        viewsWithIds.put(ViewIds.vImgLeaveClass, 6);
        viewsWithIds.put(ViewIds.vImgDetail, 7);
        viewsWithIds.put(ViewIds.vImgExplain, 8);
        viewsWithIds.put(ViewIds.vImgRestart, 9);
        viewsWithIds.put(ViewIds.tvLoopTips, 10);
        viewsWithIds.put(ViewIds.vTv_step_toast, 11);
        viewsWithIds.put(ViewIds.vView_middle, 12);
        viewsWithIds.put(ViewIds.tvHands, 13);
        viewsWithIds.put(ViewIds.vImg_hands, 14);
        viewsWithIds.put(ViewIds.tvLeftHand, 15);
        viewsWithIds.put(ViewIds.vImg_hands_left, 16);
        viewsWithIds.put(ViewIds.tvRightHand, 17);
        viewsWithIds.put(ViewIds.vImg_hands_right, 18);
        viewsWithIds.put(ViewIds.ivReadyGo, 19);
    }
    public final TextView playStopText;

    public PracticeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewsWithIds));
    }
    public PracticeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single case, field 0, handled in G.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[19]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[15]
            , (AppCompatTextView) bindings[10]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (CcWidgetImageClickView) bindings[2]
            , (CcWidgetImageClickView) bindings[7]
            , (CcWidgetImageClickView) bindings[8]
            , (CcWidgetImageClickView) bindings[14]
            , (CcWidgetImageClickView) bindings[16]
            , (CcWidgetImageClickView) bindings[18]
            , (CcWidgetImageClickView) bindings[6]
            , (CcWidgetImageClickView) bindings[9]
            , (QuameDexView) bindings[1]
            , (TextView) bindings[11]
            , (View) bindings[12]
        );
        this.rootLayout.setTag(null);
        // playStopText is kept only in this class, because the base binding has no parameter for
        // slot 3.
        this.playStopText = (TextView) bindings[3];
        this.playStopText.setTag(null);
        this.listenButton.setTag(null);
        this.quameDex.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
    public void setState(WaterfallPracticeState aState) {
        // R receives local field id 0, the same id that G routes to onChangeState.
        updateRegistration(0, aState);
        this.state = aState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.state);
        super.requestRebind();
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
        java.lang.String playStopTextValue = null;
        // 0 equals View.VISIBLE, so the sheet player stays visible unless the result is shown.
        int quameDexVisibility = 0;
        Drawable listenDrawable;

        if ((_dirtyFlags & 0x5L) != 0) {
            boolean stateGetResultVisible;
            AiState statePlayerState;

            // A null state reads as result hidden and player not stopped. That gives a visible
            // sheet player, the practice_report_stop text and the ic_nav_listen_stop icon.
            if (state != null) {
                stateGetResultVisible = state.getResultVisible();
                statePlayerState = state.getPlayerState();
            }
            else {
                statePlayerState = null;
                stateGetResultVisible = false;
            }

            boolean resultHidden = !stateGetResultVisible;
            // Only AiState.Stopped counts as stopped; any other player state, or null, selects the
            // stop label and icon.
            boolean playerStopped = statePlayerState == AiState.Stopped;

            if ((_dirtyFlags & 0x5L) != 0) {
                if (resultHidden) {
                    _dirtyFlags |= 0x100L;
                }
                else {
                    _dirtyFlags |= 0x80L;
                }
            }
            if ((_dirtyFlags & 0x5L) != 0) {
                if (playerStopped) {
                    _dirtyFlags |= 0x10L;
                    _dirtyFlags |= 0x40L;
                }
                else {
                    _dirtyFlags |= 0x8L;
                    _dirtyFlags |= 0x20L;
                }
            }
            // the sheet player is hidden while the result is shown
            if (!resultHidden) {
                quameDexVisibility = View.INVISIBLE;
            }
            // Example: with the player Stopped, the text is practice_report_play and the icon is
            // ic_nav_listen_start; any other state gives practice_report_stop and
            // ic_nav_listen_stop.
            playStopTextValue = this.playStopText.getResources().getString(playerStopped ? StringRes.practice_report_play : StringRes.practice_report_stop);
            listenDrawable = AppCompatResources.getDrawable(this.listenButton.getContext(), playerStopped ? DrawableResources.ic_nav_listen_start : DrawableResources.ic_nav_listen_stop);
        }
        else {
            listenDrawable = null;
        }
        // Guarded by the same 0x5 mask as the computation, so the default values 0 and null are
        // never written to the views.
        if ((_dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.playStopText, playStopTextValue);
            ImageViewBindingAdapter.setImageDrawable(this.listenButton, listenDrawable);
            // Only VISIBLE or INVISIBLE is ever passed, so while the result is shown the sheet
            // player still keeps its layout space.
            this.quameDex.setVisibility(quameDexVisibility);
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
