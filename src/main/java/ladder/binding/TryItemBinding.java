/*
 * Declares the views and bound values for one try item. The constructor takes the title text, try
 * button, body layout and stars image and keeps them in final fields, while the detail bean, trial
 * flag and difficulty sit in public fields. Subclasses must implement the three setters. The
 * getters return only what a setter or a direct assignment last stored, and return null before
 * that.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.bean.NewOpernDetailBean;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;

public abstract class TryItemBinding extends androidx.databinding.ViewDataBinding {
    public final TextView tvTitle;
    public final CcWidgetConstraintLayoutClickView btnTry;
    public final ConstraintLayout layoutBody;
    public final ImageView ivStars;
    public NewOpernDetailBean.NewDetailBean mDetail;
    public Boolean mTrial;
    public Integer mDifficulty;

    public TryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvTitle, CcWidgetConstraintLayoutClickView btnTry
            , ConstraintLayout layoutBody, ImageView ivStars
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.btnTry = btnTry;
        this.layoutBody = layoutBody;
        this.ivStars = ivStars;
    }

    public abstract void setDetail(NewOpernDetailBean.NewDetailBean detail);

    public NewOpernDetailBean.NewDetailBean getDetail() {
        return mDetail;
    }

    public abstract void setTrial(Boolean trial);

    public Boolean getTrial() {
        return mTrial;
    }

    public abstract void setDifficulty(Integer difficulty);

    public Integer getDifficulty() {
        return mDifficulty;
    }
}
