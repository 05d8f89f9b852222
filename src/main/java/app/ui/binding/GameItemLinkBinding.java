/*
 * Typed references to the views of R.layout.game_item_link (a lesson link of ListScreen; written from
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
 * Holds nine child views and the root, each set once in the constructor; the fields are final, so
 * a binding never points at other views later.
 */
public final class GameItemLinkBinding implements ViewBinding {
  /**
   * Public here, so callers reach the same root through this field or through getRoot.
   */
  public final ConstraintLayout rootView;

  public final ImageView songCover;

  public final TextView title;

  public final GameProgressView bg;

  public final ImageView viewNextLine;

  public final ImageView ivStar;

  public final ImageView ivStarShine;

  public final ImageView ivCompleted;

  public final ImageView ivLock;

  /**
   * Bound from the id container_ani, which is not named after the field, so searching the layout
   * for animContainer finds nothing.
   */
  public final FrameLayout animContainer;

  /**
   * Public and without checks: a binding built here instead of through bind can hold null views,
   * because the id lookups happen only in bind.
   */
  public GameItemLinkBinding(ConstraintLayout rootView, ImageView songCover, TextView title, GameProgressView bg, ImageView viewNextLine, ImageView ivStar, ImageView ivStarShine, ImageView ivCompleted, ImageView ivLock, FrameLayout animContainer) {
    this.rootView = rootView;
    this.songCover = songCover;
    this.title = title;
    this.bg = bg;
    this.viewNextLine = viewNextLine;
    this.ivStar = ivStar;
    this.ivStarShine = ivStarShine;
    this.ivCompleted = ivCompleted;
    this.ivLock = ivLock;
    this.animContainer = animContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument overload, so callers always choose a parent. The parent goes to
   * the inflater only to build layout parameters, since attach is false there. When attachToParent
   * is true, parent must be non-null or addView throws NullPointerException.
   */
  public static GameItemLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GameItemLinkBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing. For example, if title is absent, bg is never looked up, and the message names title
    // even when later views are missing too.
    missingId: {
      id = R.id.song_cover;
      ImageView songCover = ViewBindings.findChildViewById(rootView, id);
      if (songCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bg;
      GameProgressView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.view_next_line;
      ImageView viewNextLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNextLine == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_star_shine;
      ImageView ivStarShine = ViewBindings.findChildViewById(rootView, id);
      if (ivStarShine == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.container_ani;
      FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      // The root is cast without a check: a layout whose root is not a ConstraintLayout passes
      // every lookup and then fails here with ClassCastException.
      return new GameItemLinkBinding((ConstraintLayout) rootView, songCover, title, bg, viewNextLine, ivStar, ivStarShine, ivCompleted, ivLock, animContainer);
    }
    // getResourceName gives the full package:type/entry form of the missing id, and that goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
