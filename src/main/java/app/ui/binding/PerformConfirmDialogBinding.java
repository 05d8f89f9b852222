/*
 * Collects the seven child views of the dialog_perform_confirm layout behind one object with
 * typed, non-null fields. The three-argument inflate builds the tree and hands it to bind. bind
 * looks up each id in order, throws on the first one missing, and otherwise passes every view to
 * the constructor. No parentless inflate overload exists, so callers must always state a parent,
 * which may be null, and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

public final class PerformConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  /**
   * btnRight is a FrameLayout, not a text view; the label drawn for it is a separate view,
   * tvRight.
   */
  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  public PerformConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull FrameLayout btnRight, @NonNull ImageView ivTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivTitle = ivTitle;
    this.tvDesc = tvDesc;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's root is returned, then adds it by hand; a
    // null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.dialog_perform_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the child that
    // was absent.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Runs only when all seven lookups return views; the root must be a ConstraintLayout or this
      // cast throws.
      return new PerformConfirmDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivTitle, tvDesc, tvRight, tvTitle, viewBg);
    }
    // Converts the failing id into its resource name so the exception message says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
