/*
 * Typed references to the views of R.layout.game_item_card (a chapter card of ListScreen; written from
 * that screen). bind stops at the first id it cannot find and reports it in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameProgressView;

/**
 * Holds typed references to the eight views of game_item_card under its ConstraintLayout root.
 * Unlike a binding built only through bind, its constructor and root field are public and it has
 * no one-argument inflate. inflate inflates unattached, attaches only when asked and calls bind.
 * bind resolves the ids in field order and throws a NullPointerException with the name of the
 * first missing one; it returns a binding only when all eight exist.
 */
public final class GameItemCardBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can read the root either way.
   */
  public final ConstraintLayout rootView;

  public final ImageView vBg;

  public final TextView title;

  public final TextView desc;

  public final ImageView ivPreview;

  public final ImageView ivCompleted;

  public final GameProgressView progress;

  public final ImageView viewNextLine;

  public final FrameLayout animContainer;

  /**
   * Public, so code can build a binding directly; it takes the views as given and checks none for
   * null.
   */
  public GameItemCardBinding(ConstraintLayout rootView, ImageView vBg, TextView title, TextView desc, ImageView ivPreview, ImageView ivCompleted, GameProgressView progress, ImageView viewNextLine, FrameLayout animContainer) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.title = title;
    this.desc = desc;
    this.ivPreview = ivPreview;
    this.ivCompleted = ivCompleted;
    this.progress = progress;
    this.viewNextLine = viewNextLine;
    this.animContainer = animContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GameItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent serves only for layout params here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.game_item_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GameItemCardBinding bind(View rootView) {
    int id;
    // Reaching the end of this block without a break means every lookup succeeded.
    missingId: {
      id = R.id.vBg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.progress;
      GameProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_next_line;
      ImageView viewNextLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNextLine == null) {
        break missingId;
      }

      // The view under id container_ani is stored in the field animContainer.
      id = R.id.container_ani;
      FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new GameItemCardBinding((ConstraintLayout) rootView, vBg, title, desc, ivPreview, ivCompleted, progress, viewNextLine, animContainer);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
