/*
 * Renders one detail row: titleText shows the detail's learning name and tonality joined by " - ",
 * and its color follows the completed and selected flags. Each setter stores its value, ORs its
 * own bit into dirtyFlags (selected 0x1, completed 0x2, detail 0x4; markDirty sets 0x8), calls f
 * with the matching BindingIds constant and then K. n snapshots and clears the flags under the
 * lock, then recomputes only the parts whose bits are set.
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

import com.fennonex.ladder_module.bean.OpernDetailBean;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OpernDetailItemBindingImpl extends OpernDetailItemBinding {

    /**
     * Only the container and the image have id entries; titleText sits in slot 1 and the root in
     * slot 0, and the size 4 covers slots 0 to 3.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.vClContainer, 2);
        viewsWithIds.put(ViewIds.vImg_music, 3);
    }

    public OpernDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    public OpernDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
        );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    public void setDetail(OpernDetailBean.DetailBean aDetail) {
        this.detail = aDetail;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }
    @Override
    public  void setCompleted(java.lang.Boolean aCompleted) {
        this.completed = aCompleted;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.completed);
        super.requestRebind();
    }
    @Override
    public  void setSelected(java.lang.Boolean aSelected) {
        this.selected = aSelected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        java.lang.Boolean completed = this.completed;
        OpernDetailBean.DetailBean detail = this.detail;
        // a completed item takes the inactive color, otherwise the selection decides it
        boolean completedValue;
        // Mask 0xb is selected, completed and full refresh (0x1 | 0x2 | 0x8), the inputs of the
        // color. Bit 0x20 or 0x10 then records which branch applies, and 0x10 gates the selected
        // lookup below.
        if ((_dirtyFlags & 0xbL) != 0) {
            completedValue = safeUnbox(completed);

            if ((_dirtyFlags & 0xbL) != 0) {
                if (completedValue) {
                    _dirtyFlags |= 0x20L;
                }
                else {
                    _dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            completedValue = false;
        }
        java.lang.String detailLearningNameJavaLangString = null;
        // Mask 0xc covers detail (0x4) and a full refresh (0x8). For example, learning name
        // "Scale" and tonality "C" give "Scale - C". A null detail leaves both parts null, and
        // string concatenation then yields "null - null".
        if ((_dirtyFlags & 0xcL) != 0) {
            java.lang.String detailLearningName;
            java.lang.String detailTonality;
            if (detail != null) {
                detailTonality = detail.getTonality();
                detailLearningName = detail.getLearning_name();
            }
            else {
                detailLearningName = null;
                detailTonality = null;
            }

            java.lang.String detailLearningNameSeparator = (detailLearningName)  + (" - ");

            detailLearningNameJavaLangString = (detailLearningNameSeparator)  + (detailTonality);
        }
        int selectedTextColor;
        // Bit 0x10 is set above only when completed is false, so the selected color is looked up
        // only for rows that are not completed. Otherwise selectedTextColor stays 0 and is not
        // used.
        if ((_dirtyFlags & 0x10L) != 0) {
            boolean selectedValue = safeUnbox(selected);

            if ((_dirtyFlags & 0x10L) != 0) {
                if (selectedValue) {
                    _dirtyFlags |= 0x80L;
                }
                else {
                    _dirtyFlags |= 0x40L;
                }
            }
            if (selectedValue) {
                selectedTextColor = getColorFromResource(this.titleText, ColorRes.theme1_green1);
            }
            else {
                selectedTextColor = getColorFromResource(this.titleText, ColorRes.theme1_text_active_black_color);
            }
        }
        else {
            selectedTextColor = 0;
        }
        // When no color input is flagged this stays 0 and is never applied, because the setter
        // below is guarded by the same 0xb mask.
        int titleTextandroidTextColor = (_dirtyFlags & 0xbL) != 0
                ? completedValue ? getColorFromResource(this.titleText, ColorRes.theme1_text_un_active_black_color) : selectedTextColor
                : 0;
        if ((_dirtyFlags & 0xbL) != 0) {
            this.titleText.setTextColor(titleTextandroidTextColor);
        }
        if ((_dirtyFlags & 0xcL) != 0) {
            // Runs only when the detail or a full refresh is flagged, so changing selected alone
            // never rewrites the text.
            TextViewBindingAdapter.setText(this.titleText, detailLearningNameJavaLangString);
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
