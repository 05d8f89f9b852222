/*
 * Fills one try item from a trial flag and a detail bean. The trial flag picks the try button's
 * background, and the detail bean supplies the title, a lock or free badge and a star image for
 * its difficulty. setDetail and setTrial store their value and mark bit 0x4 or 0x2. initDirtyFlags
 * marks 0x8, which both masks in n() include, so the first pass fills every view. n() snapshots
 * and clears the flags under the lock, derives values only for the groups that changed, and writes
 * only those views.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;

import com.fennonex.ladder_module.bean.NewOpernDetailBean;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;

public class TryItemBindingImpl extends TryItemBinding {
    public static final SparseIntArray sIdViews;
    static {
        sIdViews = null;
    }
    public final ImageView ivLock;
    /**
     * The constructor sets this to 0x8, setTrial and setDetail add 0x2 and 0x4, and n() clears all
     * of them.
     */
    public long dirtyFlags = -1L;

    public TryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdViews));
    }

    public TryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CcWidgetConstraintLayoutClickView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
        );
        this.ivLock =  (ImageView)bindings[4];
        this.ivLock.setTag(null);
        this.tvTitle.setTag(null);
        this.btnTry.setTag(null);
        this.layoutBody.setTag(null);
        this.ivStars.setTag(null);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDetail(NewOpernDetailBean.NewDetailBean Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }
    @Override
    public void setTrial(Boolean Trial) {
        this.mTrial = Trial;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.trial);
        super.requestRebind();
    }
    @Override
    public void setDifficulty(Integer Difficulty) {
        this.mDifficulty = Difficulty;
    }

    // Recomputes the bound values for the dirty flags and pushes them to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean trial = this.mTrial;
        NewOpernDetailBean.NewDetailBean detail = this.mDetail;

        boolean keywordsEmpty = false;
        boolean difficultyOne = false;
        int difficulty = 0;
        Drawable btnTryBackground = null;
        String detailName = null;
        String detailKeywords = null;
        String titleText = null;
        Drawable lockDrawable = null;
        Drawable starsDrawable = null;
        // 0xa covers the trial bit and the initial bit. When trialValue is true the button gets
        // the on background, and when it is false it gets the un background.
        if ((dirtyFlags & 0xaL) != 0) {
                // read unboxed trial
                boolean trialValue = androidx.databinding.ViewDataBinding.safeUnbox(trial);
                if(trialValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                btnTryBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnTry.getContext(), trialValue ? DrawableResources.ic_try_item_background_on : DrawableResources.ic_try_item_background_un);
        }
        // 0xc covers the detail bit and the initial bit. A null detail leaves keywords, is_trial
        // and difficulty null, so the title falls back to the name, which is then also null.
        if ((dirtyFlags & 0xcL) != 0) {
                Integer detailIsTrial = null;
                Integer detailDifficulty = null;
                if(detail != null) {
                    // read detail.Keywords
                    detailKeywords = detail.getKeywords();
                    // read detail.is_trial
                    detailIsTrial = detail.is_trial();
                    // read detail.Difficulty
                    detailDifficulty = detail.getDifficulty();
                }

                    // read TextUtils.isEmpty(detail.Keywords)
                    keywordsEmpty = TextUtils.isEmpty(detailKeywords);
                    int isTrialValue = androidx.databinding.ViewDataBinding.safeUnbox(detailIsTrial);
                    difficulty = androidx.databinding.ViewDataBinding.safeUnbox(detailDifficulty);
                if(keywordsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // read detail.is_trial == 0
                boolean freeTrial = isTrialValue == 0;
                // read detail.Difficulty == 1
                difficultyOne = difficulty == 1;
                if(freeTrial) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                if(difficultyOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                lockDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivLock.getContext(), freeTrial ? DrawableResources.ic_try_item_free_small : DrawableResources.ic_try_lock);
        }

        // Bit 0x40 is set above only when difficulty is not 1, so this picks two stars for
        // difficulty 2 and the three-star image for any other value, such as 0 or 5.
        if ((dirtyFlags & 0x40L) != 0) {
            // read detail.Difficulty == 2
            boolean difficultyTwo = difficulty == 2;
            if(difficultyTwo) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            starsDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivStars.getContext(), difficultyTwo ? DrawableResources.ic_try_item_starts_2 : DrawableResources.ic_try_item_starts_3);
        }
        // Bit 0x800 means the keywords were empty, so the name is read only when it will become
        // the title.
        if ((dirtyFlags & 0x800L) != 0) {

                if(detail != null) {
                    // read detail.Name
                    detailName = detail.getName();
                }
        }
        // Difficulty 1 overrides the stars with the one-star image here. For example, a detail
        // with null keywords, name Etude, is_trial 1 and difficulty 2 gets the title Etude, the
        // lock image and the two-star image.
        if ((dirtyFlags & 0xcL) != 0) {
                    if (difficultyOne) {
                        starsDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivStars.getContext(), DrawableResources.ic_try_item_starts_1);
                    }
                    titleText = keywordsEmpty ? detailName : detailKeywords;
        }
        else {
                    starsDrawable = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLock, lockDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStars, starsDrawable);
        }
        // A pass with only the trial bit set skips the detail views, and a pass with only the
        // detail bit set skips the button background.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnTry, btnTryBackground);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        initDirtyFlags();
    }
}
