/*
 * Binds three inputs, two Boolean flags and a DetailAlbumBean, to the colour and text of
 * titleText. Setters V, U and T store a value, set bits 1, 2 and 4 of mDirtyFlags under the lock,
 * then call f and K. n takes and clears the flags, recomputes the text colour when mask 11 matches
 * and the text when mask 12 matches. initDirtyFlags seeds bit 8, which lies in both masks, so the
 * first pass writes both.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.ViewIds;
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AlbumDetailBinding2 extends AlbumDetailBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.vClContainer, 2);
        sViewsWithIds.put(ViewIds.vImg_music, 3);
    }

    // Bits marking which bindings must be re-evaluated
    public long mDirtyFlags = -1L;

    public AlbumDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3, as used by the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public AlbumDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[1], (ConstraintLayout) objects[2],
                (ConstraintLayout) objects[0], (ImageView) objects[3]);
        titleText.setTag(null);
        bodyLayout.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }

    @Override
    public void setShowList(Boolean value) {
        this.mShowList = value;
        synchronized (this) {
            // Bit 1 is only in mask 11, so this value can change the colour but never the text.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.showList);
        super.requestRebind();
    }

    @Override
    public void setShowTitle(Boolean value) {
        this.mShowTitle = value;
        synchronized (this) {
            // Bit 2 is also in mask 11, so a change here reruns the colour choice.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.showTitle);
        super.requestRebind();
    }

    @Override
    public void setAlbum(CcMainBeans.DetailAlbumBean value) {
        this.mAlbum = value;
        synchronized (this) {
            // Bit 4 is only in mask 12, so a new mAlbum rewrites the text and leaves the colour
            // alone.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.album);
        super.requestRebind();
    }

    public void initDirtyFlags() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showListValue = this.mShowList;
        Boolean showTitleValue = this.mShowTitle;
        CcMainBeans.DetailAlbumBean albumBean = this.mAlbum;
        int albumColor = 0;
        String albumName = null;
        boolean showTitleActive = false;
        // The mShowTitle flag picks the colour path: true sets bit 32 and later chooses the
        // inactive colour; false sets bit 16, which lets the mShowList branch below compute the
        // colour.
        if ((flags & 11L) != 0L) {
            boolean showTitleSet = ViewDataBinding.safeUnbox(showTitleValue);
            if ((flags & 11L) != 0L) {
                if (showTitleSet) {
                    flags |= 32L;
                } else {
                    flags |= 16L;
                }
            }
            showTitleActive = showTitleSet;
        }
        if ((flags & 12L) != 0L) {
            String artistName;
            String adjArtist;
            if (albumBean != null) {
                artistName = albumBean.getTonality();
                adjArtist = albumBean.getLearning_name();
            } else {
                artistName = null;
                adjArtist = null;
            }
            // String concatenation turns a missing part into the text null, so a null bean yields
            // "null - null"; a learning name A with tonality B yields "A - B".
            String artistString = adjArtist + " - ";
            artistString += artistName;
            albumName = artistString;
        }
        // Bit 16 is set only in the block above, so mShowList is read only when mask 11 matched and
        // the mShowTitle flag was false.
        if ((flags & 16L) != 0L) {
            boolean showListSet = ViewDataBinding.safeUnbox(showListValue);
            if ((flags & 16L) != 0L) {
                if (showListSet) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }
            if (showListSet) {
                // The mShowList flag picks theme1_green1 when true and
                // theme1_text_active_black_color when false; this colour is used only as the
                // fallback for titleColor.
                albumColor = ViewDataBinding.getColorFromResource(titleText, ColorRes.theme1_green1);
            } else {
                albumColor = ViewDataBinding.getColorFromResource(titleText, ColorRes.theme1_text_active_black_color);
            }
        }
        int titleColor = 0;
        if ((flags & 11L) != 0L) {
            // Example: mShowTitle true gives theme1_text_un_active_black_color whatever mShowList
            // holds, while mShowTitle false with mShowList true gives theme1_green1.
            if (showTitleActive) {
                titleColor = ViewDataBinding.getColorFromResource(titleText, ColorRes.theme1_text_un_active_black_color);
            } else {
                titleColor = albumColor;
            }
        }

        if ((flags & 11L) != 0) {
            titleText.setTextColor(titleColor);
        }
        if ((flags & 12L) != 0) {
            // Written only on passes with bit 4 or 8, so flag changes alone never touch the text.
            TextViewBindingAdapter.setText(titleText, albumName);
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
