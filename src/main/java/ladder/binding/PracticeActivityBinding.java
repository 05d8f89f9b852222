/*
 * Binds a WaterfallPracticeState to the practice screen's bar: labels for listen, favourite,
 * connection status and notation, plus icons and visibility of several buttons. T passes the state
 * to R in slot 0, stores it and sets bit 1; when that slot reports a change, G routes it to
 * onModelChanged, which sets the same bit for a whole-object notice. n then reads all state
 * getters in one pass and writes every bound view together. The connection status comes from a
 * chain of retryCount checks whose branches are recorded as extra bits in the local flags.
 */
package ladder.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import renrevel.library.quamedex.QuameDexView;
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import androidx.appcompat.content.res.AppCompatResources;
import ladder.model.WaterfallPracticeState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PracticeActivityBinding extends PlayerScreenBinding {
    /**
     * Maps view ids to slots 14 to 25 of the objects array; slots 0 to 13 are absent from this
     * table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.vLoadingView, 14);
        sViewsWithIds.put(ViewIds.vMeasureView, 15);
        sViewsWithIds.put(ViewIds.measureViewMain, 16);
        sViewsWithIds.put(ViewIds.vClTopBar, 17);
        sViewsWithIds.put(ViewIds.vImg_back, 18);
        sViewsWithIds.put(ViewIds.vImgList, 19);
        sViewsWithIds.put(ViewIds.vQuameDexViewMain, 20);
        sViewsWithIds.put(ViewIds.vStuckButton, 21);
        sViewsWithIds.put(ViewIds.vFollowButton, 22);
        sViewsWithIds.put(ViewIds.vFreeButtonLayout, 23);
        sViewsWithIds.put(ViewIds.vFreeButton, 24);
        sViewsWithIds.put(ViewIds.vWaterfallButton, 25);
    }

    public final AppCompatTextView listenText;
    public final AppCompatTextView favoriteText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView jianpuText;
    public final AppCompatTextView favoriteHint;
    // Bits marking which bindings must be re-evaluated
    public long mDirtyFlags = -1L;

    public PracticeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 26 slots, indexes 0 to 25, as used by the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    public PracticeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The third argument is 1 here where the other bindings pass 0, matching the single slot 0
        // that T hands to R and that G handles.
        super(bindingComponent, root, 1, (View) objects[16], (ConstraintLayout) objects[0], (ConstraintLayout) objects[17], (CcWidgetImageClickView) objects[22], (CcWidgetImageClickView) objects[24], (ConstraintLayout) objects[23], (CcWidgetImageClickView) objects[10], (CcWidgetImageClickView) objects[18], (CcWidgetImageClickView) objects[12], (CcWidgetImageClickView) objects[2], (CcWidgetImageClickView) objects[4], (CcWidgetImageClickView) objects[6], (CcWidgetImageClickView) objects[19], (CcWidgetImageClickView) objects[1], (CcWidgetImageClickView) objects[8], (View) objects[14], (View) objects[15], (QuameDexView) objects[20], (CcWidgetImageClickView) objects[21], (CcWidgetImageClickView) objects[25]);
        listenText = (AppCompatTextView) objects[11];
        listenText.setTag(null);
        favoriteText = (AppCompatTextView) objects[13];
        favoriteText.setTag(null);
        statusText = (AppCompatTextView) objects[3];
        statusText.setTag(null);
        hintText = (AppCompatTextView) objects[5];
        hintText.setTag(null);
        jianpuText = (AppCompatTextView) objects[7];
        jianpuText.setTag(null);
        favoriteHint = (AppCompatTextView) objects[9];
        favoriteHint.setTag(null);
        controlBar.setTag(null);
        leftButton.setTag(null);
        zoomInButton.setTag(null);
        zoomOutButton.setTag(null);
        undoButton.setTag(null);
        redoButton.setTag(null);
        loadButton.setTag(null);
        exportButton.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }

    @Override
    public void setPlaying(Boolean value) {
        this.mPlaying = value;
    }

    @Override
    public void setViewModel(WaterfallPracticeState value) {
        // Slot 0 matches case 0 in G, which forwards change notices for this object to
        // onModelChanged.
        updateRegistration(0, value);
        this.mViewModel = value;
        synchronized (this) {
            // Bit 1 lies within mask 5, the only mask that gates the view writes in n.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public void initDirtyFlags() {
        synchronized (this) {
            // Bit 4 also lies within mask 5, so the first pass after construction computes and
            // writes every view.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public final boolean onModelChanged(WaterfallPracticeState mViewModel, int fieldId) {
        // Only a whole-object notice is accepted; a notice for any single field returns false and
        // sets no bit.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onModelChanged((WaterfallPracticeState) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a notice that arrives during the pass sets bit
     * 1 again for the next pass.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WaterfallPracticeState mViewModel = this.mViewModel;
        // Mask 5 covers bit 1, a state change, and bit 4, the first pass.
        long modelFlags = flags & 5L;
        boolean bleConnected;
        Drawable doublingDrawable;
        int hintVisibility;
        Drawable fingerDrawable;
        String listenLabel;
        Drawable listenDrawable;
        Drawable notationDrawable;
        String notationLabel;
        String favoriteLabel;
        Drawable favoriteDrawable;
        int urlVisibility;
        int retryCount;
        if (modelFlags != 0L) {
            CcLadderPracticeBean.NewSheetBean newSheetBean;
            boolean listening;
            boolean soundOn;
            int waitTime;
            int progress;
            // With no state every input falls back to zero, false or null: retryCount 0 shows the
            // Bluetooth status, the hint stays visible, the listen label and start icon show,
            // favouriting is off and the url views are hidden.
            if (mViewModel != null) {
                retryCount = mViewModel.getRetryCount();
                waitTime = mViewModel.getWaitTime();
                newSheetBean = mViewModel.getNewSheet();
                listening = mViewModel.isListening();
                soundOn = mViewModel.getSoundOn();
                progress = mViewModel.getProgress();
            } else {
                newSheetBean = null;
                waitTime = 0;
                retryCount = 0;
                listening = false;
                soundOn = false;
                progress = 0;
            }
            if (modelFlags != 0L) {
                if (soundOn) {
                    flags |= 65536L;
                } else {
                    flags |= 32768L;
                }
            }
            // retryCount picks the connection status: 0 for Bluetooth, 1 for USB, 2 for voice, any
            // other value for none; only the 0 case is settled here and the rest further down.
            bleConnected = retryCount == 0;
            // waitTime -1 hides both hintText and undoButton; waitTime 2 picks the finger-on icon
            // and any other value the finger-off icon.
            boolean hideHint = waitTime == -1;
            boolean fingerOn = waitTime == 2;
            boolean notListening = !listening;
            doublingDrawable = AppCompatResources.getDrawable(loadButton.getContext(),
                    soundOn ? DrawableResources.ic_nav_doubling_stop : DrawableResources.ic_nav_doubling_start);
            boolean progressZero = progress == 0;
            // These bits record which branch each condition took; later masks read them, for
            // example 2048 and 524288 are set only when retryCount is not 0.
            if ((flags & 5L) != 0L) {
                if (bleConnected) {
                    flags = flags | 4096L | 1048576L;
                } else {
                    flags = flags | 2048L | 524288L;
                }
            }
            if ((flags & 5L) != 0L) {
                if (hideHint) {
                    flags |= 16384L;
                } else {
                    flags |= 8192L;
                }
            }
            if ((flags & 5L) != 0L) {
                if (fingerOn) {
                    flags |= 17179869184L;
                } else {
                    flags |= 8589934592L;
                }
            }
            if ((flags & 5L) != 0L) {
                if (notListening) {
                    flags = flags | 256L | 4294967296L;
                } else {
                    flags = flags | 128L | 2147483648L;
                }
            }
            if ((flags & 5L) != 0L) {
                if (progressZero) {
                    flags = flags | 64L | 1073741824L;
                } else {
                    flags = flags | 32L | 536870912L;
                }
            }
            String hasCollect;
            String url;
            if (newSheetBean != null) {
                hasCollect = newSheetBean.getHas_collect();
                url = newSheetBean.getUrl();
            } else {
                hasCollect = null;
                url = null;
            }
            if (hideHint) {
                hintVisibility = 8;
            } else {
                hintVisibility = 0;
            }
            Context fingerContext = undoButton.getContext();
            int fingerIcon;
            if (fingerOn) {
                fingerIcon = DrawableResources.cc_ic_ai_finger_on;
            } else {
                fingerIcon = DrawableResources.cc_ic_ai_finger_off;
            }
            fingerDrawable = AppCompatResources.getDrawable(fingerContext, fingerIcon);
            // Not listening shows the main_navigation_listen label with the start icon; listening
            // shows main_navigation_stop with the stop icon.
            if (notListening) {
                listenLabel = listenText
                        .getResources()
                        .getString(StringRes.main_navigation_listen);
            } else {
                listenLabel = listenText
                        .getResources()
                        .getString(StringRes.main_navigation_stop);
            }

            int listenBg;
            if (notListening) {
                listenBg = DrawableResources.ic_nav_listen_start;
            } else {
                listenBg = DrawableResources.ic_nav_listen_stop;
            }

            listenDrawable = AppCompatResources.getDrawable(leftButton.getContext(), listenBg);

            int notationIcon;
            // progress 0 shows the ic_nav_wuxianpu icon with the nav_change_jianpu label; any
            // other progress shows ic_nav_jianpu with nav_change_wuxianpu, so icon and label
            // always carry opposite names.
            if (progressZero) {
                notationIcon = DrawableResources.ic_nav_wuxianpu;
            } else {
                notationIcon = DrawableResources.ic_nav_jianpu;
            }

            notationDrawable = AppCompatResources.getDrawable(redoButton.getContext(), notationIcon);
            Resources resources = jianpuText.getResources();
            int notationText;
            if (progressZero) {
                notationText = StringRes.nav_change_jianpu;
            } else {
                notationText = StringRes.nav_change_wuxianpu;
            }

            notationLabel = resources.getString(notationText);

            // Only the exact string "1" counts as favourited, so null or any other value gives the
            // plain favourite label and icon; a null or empty url hides both favoriteHint and
            // exportButton with visibility 8.
            boolean favorited = TextUtils.equals(hasCollect, "1");
            boolean noUrl = TextUtils.isEmpty(url);
            if ((flags & 5L) != 0L) {
                if (favorited) {
                    flags = flags | 1024L | 4194304L;
                } else {
                    flags = flags | 512L | 2097152L;
                }
            }
            if ((flags & 5L) != 0L) {
                if (noUrl) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            favoriteLabel = favoriteText.getResources()
                    .getString(favorited ? StringRes.main_navigation_favorited : StringRes.main_navigation_favorite);
            favoriteDrawable = AppCompatResources.getDrawable(zoomInButton.getContext(),
                    favorited ? DrawableResources.ic_nav_favorited : DrawableResources.ic_nav_favorite);
            urlVisibility = noUrl ? 8 : 0;
        } else {
            listenLabel = null;
            listenDrawable = null;
            favoriteLabel = null;
            favoriteDrawable = null;
            doublingDrawable = null;
            fingerDrawable = null;
            notationDrawable = null;
            notationLabel = null;
            bleConnected = false;
            hintVisibility = 0;
            urlVisibility = 0;
            retryCount = 0;
        }
        boolean usbConnected;
        if ((flags & 526336L) != 0L) {
            // Mask 526336 is 524288 plus 2048, set only for a nonzero retryCount, so this block
            // runs just for a non-Bluetooth status; the count is read again from the state when
            // one exists.
            retryCount = mViewModel != null ? mViewModel.getRetryCount() : retryCount;
            usbConnected = retryCount == 1;
            // Bit 2048 tracks the label choice and bit 524288 the icon choice; each is split into
            // a USB bit and a not-USB bit.
            if ((flags & 2048L) != 0L) {
                if (usbConnected) {
                    flags |= 262144L;
                } else {
                    flags |= 131072L;
                }
            }
            if ((flags & 524288L) != 0L) {
                if (usbConnected) {
                    flags |= 268435456L;
                } else {
                    flags |= 134217728L;
                }
            }
        } else {
            usbConnected = false;
        }
        String connectionLabel;
        Drawable connectionDrawable;
        // Mask 134348800 is 131072 plus 134217728, the two not-USB bits, so the voice check runs
        // only when retryCount is neither 0 nor 1.
        if ((flags & 134348800L) != 0L) {
            boolean voiceConnected = retryCount == 2;
            if ((flags & 131072L) != 0L) {
                if (voiceConnected) {
                    flags |= 16777216L;
                } else {
                    flags |= 8388608L;
                }
            }
            if ((flags & 134217728L) != 0L) {
                if (voiceConnected) {
                    flags |= 67108864L;
                } else {
                    flags |= 33554432L;
                }
            }
            if ((flags & 131072L) != 0L) {
                // retryCount 2 gives the nav_status_voice label and icon; any other value gives
                // nav_status_none and its icon.
                connectionLabel = statusText.getResources()
                        .getString(voiceConnected ? StringRes.nav_status_voice : StringRes.nav_status_none);
            } else {
                connectionLabel = null;
            }

            if ((flags & 134217728L) != 0L) {
                if (voiceConnected) {
                    connectionDrawable = AppCompatResources.getDrawable(zoomOutButton.getContext(), DrawableResources.ic_nav_connect_status_voice);
                } else {
                    connectionDrawable = AppCompatResources.getDrawable(zoomOutButton.getContext(), DrawableResources.ic_nav_connect_status_none);
                }
            } else {
                connectionDrawable = null;
            }
        } else {
            connectionLabel = null;
            connectionDrawable = null;
        }
        // USB replaces the label only when usbConnected; otherwise the voice-or-none label from
        // above stays. With bit 2048 clear the label is dropped, because then either the Bluetooth
        // branch below supplies it or no view write happens.
        if ((flags & 2048L) != 0L) {
            if (usbConnected) {
                connectionLabel = statusText.getResources().getString(StringRes.nav_status_usb);
            }
        } else {
            connectionLabel = null;
        }
        if ((flags & 524288L) != 0L) {
            if (usbConnected) {
                connectionDrawable = AppCompatResources.getDrawable(zoomOutButton.getContext(), DrawableResources.ic_nav_connect_status_usb);
            }
        } else {
            connectionDrawable = null;
        }

        long bindFlags = flags & 5L;
        String statusLabel;
        Drawable statusDrawable;
        if (bindFlags != 0L) {
            // Example: retryCount 3 sets 2048 and 524288, then the not-USB bits, then not-voice,
            // giving nav_status_none with ic_nav_connect_status_none; retryCount 0 skips that
            // chain and uses nav_status_ble with its icon.
            statusLabel = bleConnected ? statusText.getResources().getString(StringRes.nav_status_ble) : connectionLabel;
            statusDrawable = bleConnected
                    ? AppCompatResources.getDrawable(zoomOutButton.getContext(), DrawableResources.ic_nav_connect_status_ble)
                    : connectionDrawable;
        } else {
            statusLabel = null;
            statusDrawable = null;
        }
        // All views are written together whenever bit 1 or 4 was set; hintVisibility drives both
        // hintText and undoButton, and urlVisibility both favoriteHint and exportButton.
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.listenText, listenLabel);
            TextViewBindingAdapter.setText(this.favoriteText, favoriteLabel);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.hintText.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.jianpuText, notationLabel);
            this.favoriteHint.setVisibility(urlVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.leftButton, listenDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.zoomInButton, favoriteDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.zoomOutButton, statusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.undoButton, fingerDrawable);
            this.undoButton.setVisibility(hintVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.redoButton, notationDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.loadButton, doublingDrawable);
            this.exportButton.setVisibility(urlVisibility);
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
