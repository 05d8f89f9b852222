/*
 * Maps the game_dialog_guide layout onto seven typed fields, resolving each by id in bind after
 * inflate has built the tree. All lookups run in sequence inside one labeled block, so the binding
 * is constructed only when every view exists. Otherwise the id of the first missing view is turned
 * into its resource name and thrown in a NullPointerException.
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

import com.fennonex.game.R;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout btnUnlock;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  /**
   * The view under view_blur must actually be a RealtimeBlurView; the generic lookup casts it to
   * that type, and a different class fails with ClassCastException at assignment.
   */
  @NonNull
  public final RealtimeBlurView viewBlur;

  public GuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull FrameLayout btnUnlock, @NonNull View contentBg, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView tvDesc, @NonNull RealtimeBlurView viewBlur) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnUnlock = btnUnlock;
    this.contentBg = contentBg;
    this.icon = icon;
    this.title = title;
    this.tvDesc = tvDesc;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams. When attachToParent is true, it is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.game_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      FrameLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Ids such as title and icon also appear in other layouts here. The search runs only beneath
      // this rootView, so it matches this dialog's views alone.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all lookups have succeeded.
      return new GuideDialogBinding((ConstraintLayout) rootView, btnOk, btnUnlock, contentBg, icon,
          title, tvDesc, viewBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
