/*
 * Wraps the view tree inflated from R.layout.screen_song_learn in one object holding typed
 * references to its root ConstraintLayout and fifteen child views. Callers either use inflate,
 * which inflates the layout and hands the new root to bind, or call bind on a tree they already
 * hold. bind resolves every id in a fixed order and builds the object only when all fifteen are
 * present. The first absent id ends the search and raises a NullPointerException naming that id,
 * so a partly filled binding is never returned. Every field is final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongLearnScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final ImageView btnMusicToggle;

  public final CardView btnPerform;

  public final ImageView btnPractise;

  public final ImageView ivCopyright;

  public final RoundedImageView ivCover;

  public final RatingBar ratingBar;

  public final TextView tvPerform;

  public final TextView tvPractise;

  public final TextView tvTag;

  public final TextView tvTitleAuthor;

  public final TextView tvTitleName;

  public final ImageView viewBg;

  public final ImageView viewDivider;

  public final View viewPerformBg;

  /**
   * Stores the references without checking them; bind is the path that guarantees none is null, so
   * a direct caller takes on that duty.
   */
  public SongLearnScreenBinding(ConstraintLayout rootView, ImageView btnBack,
      ImageView btnMusicToggle, CardView btnPerform,
      ImageView btnPractise, ImageView ivCopyright,
      RoundedImageView ivCover, RatingBar ratingBar, TextView tvPerform,
      TextView tvPractise, TextView tvTag, TextView tvTitleAuthor,
      TextView tvTitleName, ImageView viewBg, ImageView viewDivider,
      View viewPerformBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMusicToggle = btnMusicToggle;
    this.btnPerform = btnPerform;
    this.btnPractise = btnPractise;
    this.ivCopyright = ivCopyright;
    this.ivCover = ivCover;
    this.ratingBar = ratingBar;
    this.tvPerform = tvPerform;
    this.tvPractise = tvPractise;
    this.tvTag = tvTag;
    this.tvTitleAuthor = tvTitleAuthor;
    this.tvTitleName = tvTitleName;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
    this.viewPerformBg = viewPerformBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SongLearnScreenBinding inflate(LayoutInflater inflater) {
    // A null parent with false inflates the root without parent layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  public static SongLearnScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent is still used by LayoutInflater to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.screen_song_learn, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SongLearnScreenBinding bind(View rootView) {
    // id always holds the id being resolved, so after a failed lookup leaves the block, the code
    // below reports exactly that id.
    int id;
    // Each lookup is checked for null and breaks out of this labeled block on the first failure;
    // for example, if btn_back resolves but btn_music_toggle does not, the other thirteen lookups
    // are skipped.
    missingId: {
      id = R.id.btn_back;
      // A view of another type under this id makes the cast throw ClassCastException; a null
      // result passes the cast and is caught by the check below.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_music_toggle;
      ImageView btnMusicToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMusicToggle == null) {
        break missingId;
      }

      id = R.id.btn_perform;
      CardView btnPerform = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnPerform == null) {
        break missingId;
      }

      id = R.id.btn_practise;
      ImageView btnPractise = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPractise == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_perform;
      TextView tvPerform = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerform == null) {
        break missingId;
      }

      id = R.id.tv_practise;
      TextView tvPractise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPractise == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title_author;
      TextView tvTitleAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_perform_bg;
      // view_perform_bg is kept as a plain View, so no cast is applied.
      View viewPerformBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast requires the inflated root
      // to be a ConstraintLayout.
      return new SongLearnScreenBinding((ConstraintLayout) rootView, btnBack, btnMusicToggle,
          btnPerform, btnPractise, ivCopyright, ivCover, ratingBar, tvPerform, tvPractise, tvTag,
          tvTitleAuthor, tvTitleName, viewBg, viewDivider, viewPerformBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
