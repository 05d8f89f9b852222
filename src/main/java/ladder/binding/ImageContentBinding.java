/*
 * Holds the single image view of a layout that declares no variables.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageContentBinding extends ViewDataBinding {

    public final AppCompatImageView ivContent;

    public ImageContentBinding(Object component, View root, int localFieldCount,
                               AppCompatImageView ivContent) {
        super(component, root, localFieldCount);
        this.ivContent = ivContent;
    }
}
