/*
 * Fills a list item's name text from a detail bean and colours it by its playing and learning
 * flags. Each setter stores its value, ORs a bit into mDirtyFlags, calls f with the matching
 * BindingIds entry and then K. n later reapplies only what the set bits require. G always returns
 * false.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.bean.OpernDetailBean;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MusicDetailBinding extends DetailItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: learning, bit 2: playing, bit 8: detail, bit 16: full rebind
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.vClContainer, 2);
        sViewsWithIds.put(ViewIds.vImg_music, 3);
    }

    public MusicDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    public MusicDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[1], (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[0], (ImageView) objArr[3]);
        this.nameText.setTag(null);
        this.containerLayout2.setTag(null);
        setRootTag(view);
        markStarted();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markStarted() {
        synchronized (this) {
            // Bit 16 is in both masks n checks (0x13 and 24), so the first pass applies colour and
            // text before any setter runs.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDetail(OpernDetailBean.DetailBean detailBean) {
        this.detail = detailBean;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }

    @Override
    public void setPlaying(Boolean playing) {
        this.isPlaying = playing;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.playing);
        super.requestRebind();
    }

    @Override
    public void setLearning(Boolean learning) {
        this.isLearning = learning;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.learning);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear share one lock; the fields themselves are read after it is
            // released.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean isLearning = this.isLearning;
        Boolean isPlaying = this.isPlaying;
        OpernDetailBean.DetailBean detailBean = this.detail;
        long colorFlags = dirtyFlags & 0x13L;
        boolean playing;
        // 0x13 is bits 16, 2 and 1, so the colour is recomputed on the first pass or after either
        // flag changes. The result of N on isPlaying then adds bit 64, or bit 32 when false, and
        // bit 32 gates the learning colour below.
        if (colorFlags != 0L) {
            playing = safeUnbox(isPlaying);
            if (colorFlags != 0L) {
                if (playing) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            playing = false;
        }
        String detailText = null;
        if ((dirtyFlags & 24) != 0) {
            String learningName;
            String tonality;
            if (detailBean != null) {
                tonality = detailBean.getTonality();
                learningName = detailBean.getLearning_name();
            } else {
                learningName = null;
                tonality = null;
            }
            // With a null detail both parts stay null, and Java concatenation writes each as the
            // text null.
            detailText = learningName + " - " + tonality;
        }
        long learningFlags = dirtyFlags & 32L;
        int learningColor;
        if (learningFlags != 0L) {
            boolean learning = safeUnbox(isLearning);
            if (learningFlags != 0L) {
                dirtyFlags = learning ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            // Example: with playing false, learning true picks theme1_green1 and learning false
            // picks theme1_text_active_black_color. With playing true, bit 32 is unset and learningColor
            // stays 0.
            learningColor = learning ? getColorFromResource(this.nameText, ColorRes.theme1_green1) : getColorFromResource(this.nameText, ColorRes.theme1_text_active_black_color);
        } else {
            learningColor = 0;
        }
        long textColorFlags = dirtyFlags & 0x13L;
        // Playing takes priority: it forces theme1_text_un_active_black_color whatever the
        // learning flag holds.
        int nameColor = textColorFlags != 0L ? (playing ? getColorFromResource(this.nameText, ColorRes.theme1_text_un_active_black_color) : learningColor) : 0;
        if (textColorFlags != 0L) {
            this.nameText.setTextColor(nameColor);
        }
        // Bits 16 and 8 (24): the text is passed on only on the first pass or after setDetail,
        // never after a flag setter alone.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.nameText, detailText);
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
