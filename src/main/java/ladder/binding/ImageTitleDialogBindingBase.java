/*
 * Holds the four views of a dialog with an image, a title text and two click-text buttons. The
 * subclass passes them in once, as final references.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import androidx.databinding.ViewDataBinding;

abstract public class ImageTitleDialogBindingBase extends ViewDataBinding {
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView btnCancelTitle;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView btnNextTitle;
    public final android.widget.ImageView ivImageTitle;
    public final TextView tvTitleTitle;

    /**
     * The argument order must match the subclass's call: two click views first, then the image,
     * then the title text. Each is stored without a check.
     */
    public ImageTitleDialogBindingBase(Object component, View root, int localFieldCount,
                                       CcWidgetTextClickView btnCancelTitle,
                                       CcWidgetTextClickView btnNextTitle,
                                       ImageView ivImageTitle,
                                       TextView tvTitleTitle
    ) {
        super(component, root, localFieldCount);
        this.btnCancelTitle = btnCancelTitle;
        this.btnNextTitle = btnNextTitle;
        this.ivImageTitle = ivImageTitle;
        this.tvTitleTitle = tvTitleTitle;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
