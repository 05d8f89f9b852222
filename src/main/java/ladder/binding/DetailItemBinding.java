/*
 * Base for a detail list item binding: four views fixed at construction plus three mutable inputs,
 * a detail bean and two Boolean flags, which subclasses take in through the abstract setters.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.bean.OpernDetailBean;

import androidx.databinding.ViewDataBinding;

public abstract class DetailItemBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout1;
    public final ConstraintLayout containerLayout2;
    public OpernDetailBean.DetailBean detail;
    public final ImageView musicImage;
    public final TextView nameText;
    /**
     * Boxed Boolean, so both flags may be null until setLearning or setPlaying stores a value.
     */
    public Boolean isLearning;
    public Boolean isPlaying;

    public DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, ConstraintLayout containerLayout1, ConstraintLayout containerLayout2, ImageView musicImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.containerLayout1 = containerLayout1;
        this.containerLayout2 = containerLayout2;
        this.musicImage = musicImage;
    }

    public abstract void setDetail(OpernDetailBean.DetailBean detailBean);

    public abstract void setLearning(Boolean learning);

    public abstract void setPlaying(Boolean playing);

    /**
     * Returns the stored bean as is, null until setDetail has run.
     */
    public OpernDetailBean.DetailBean getDetail() {
        return this.detail;
    }
}
