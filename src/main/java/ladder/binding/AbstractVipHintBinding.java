/*
 * Base type holding final references to a VIP hint layout's close image, content image and inner
 * ConstraintLayout, each set once after androidx.databinding.ViewDataBinding's constructor runs. VipHintBinding supplies them
 * from slots 3, 2 and 1.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractVipHintBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView mImageClose;

    public final AppCompatImageView mImageContent;

    public final ConstraintLayout mRootVipHint;
    public AbstractVipHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageClose
        , AppCompatImageView imageContent
        , ConstraintLayout rootVipHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageClose = imageClose;
        this.mImageContent = imageContent;
        this.mRootVipHint = rootVipHint;
    }

}
