/*
 * Binds the ConstraintLayout root of R.layout.dialog_perform_sing_err to a close button, a retry
 * text, a title and a background view. inflate creates the tree and calls bind. bind resolves the
 * four ids in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerformSingErrorDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnClose;

  public final TextView btnRetry;

  public final TextView tvTitle;

  public final View viewBg;

  public PerformSingErrorDialogBinding(ConstraintLayout rootView,
      ImageView btnClose, TextView btnRetry, TextView tvTitle,
      View viewBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; attachToParent true needs a non-null parent, or addView
   * throws.
   */
  public static PerformSingErrorDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_perform_sing_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PerformSingErrorDialogBinding bind(View rootView) {
    int id;
    // A null lookup breaks out here with id still holding the failing id.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg is taken as a plain View, so any view type satisfies it.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Built only when all four children were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new PerformSingErrorDialogBinding((ConstraintLayout) rootView, btnClose, btnRetry,
          tvTitle, viewBg);
    }
    // getResourceName gives the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
