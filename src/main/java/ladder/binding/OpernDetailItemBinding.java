/*
 * Describes one list row showing a detail title, with the three values that drive its look
 * (detail, completed and selected) kept as public fields. OpernDetailItemBindingImpl implements
 * the abstract setters: each one stores its value in the field and marks it changed, and a later
 * refresh colors and fills titleText from them.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.bean.OpernDetailBean;

import androidx.databinding.ViewDataBinding;

public abstract class OpernDetailItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView musicImage;

    public OpernDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout containerLayout, ConstraintLayout rootLayout,
        ImageView musicImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.musicImage = musicImage;
    }

    public abstract void setDetail(OpernDetailBean.DetailBean detail);

    /**
     * Returns the field as last written, normally by setDetail; it is null until then.
     */
    public OpernDetailBean.DetailBean getDetail() {
        return detail;
    }

    public abstract void setCompleted(Boolean completed);

    public abstract void setSelected(Boolean selected);

    public OpernDetailBean.DetailBean detail;

    public Boolean completed;

    public Boolean selected;
}
