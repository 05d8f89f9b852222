/*
 * Abstract holder for five views and two Boolean inputs, used by bindings such as
 * SearchingBinding. The constructor forwards the component, root and field count to ViewDataBinding and stores
 * the views that a subclass casts out of its view array.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextImageBinding extends ViewDataBinding {
   /**
    * Nullable inputs with no setters here; SearchingBinding.n reads both on each pass.
    */
   public Boolean flagEnabled;
   public Boolean hintVisible;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final ConstraintLayout contentLayout;
   public final ImageView iconView;
   public final TextView badgeText;

   public BaseTextImageBinding(Object bindingComponent, View root, int fieldCount, AppCompatTextView subtitleView, AppCompatTextView titleView, ConstraintLayout contentLayout, ImageView iconView, TextView badgeText) {
      super(bindingComponent, root, fieldCount);
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.badgeText = badgeText;
   }
}
