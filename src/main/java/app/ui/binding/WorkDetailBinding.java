/*
 * Holds typed references to every view of the work detail screen so callers can reach them without
 * repeated lookups. A binding is made either by inflate, which builds the layout and hands its
 * root to bind, or by calling bind directly on a root that was already inflated. bind resolves
 * each required child id in a fixed order, and the constructor only stores what bind found. All
 * fields are final, so a binding stays tied to the views of one inflated tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout; getRoot returns it, and bind fills it by casting the root it
   * is given.
   */
  public final ConstraintLayout root;

  public final RoundedImageView avatar;

  public final ImageView back;

  public final ImageView background;

  public final TextView comment;

  public final RoundedImageView cover;

  public final ImageView fullScreen;

  public final Guideline guideline;

  public final ImageView infoBg;

  public final ImageView infoCorner;

  public final TextView join;

  public final ImageView menuShadow;

  public final TextView progress;

  public final TextView score;

  public final TextView scoreTitle;

  public final ScrollView scroll;

  public final LinearLayout scrollContent;

  public final AppCompatSeekBar seekBar;

  public final TextView time;

  public final TextView title;

  public final ImageView toggle;

  public final ConstraintLayout video;

  public final Group videoGroup;

  public final SurfaceView videoSurface;

  /**
   * Stores each view in the field of the same name and does no null checks, so a binding built
   * directly keeps whatever it is given.
   */
  public WorkDetailBinding(ConstraintLayout root, RoundedImageView avatar, ImageView back,
      ImageView background, TextView comment, RoundedImageView cover, ImageView fullScreen,
      Guideline guideline, ImageView infoBg, ImageView infoCorner, TextView join, ImageView menuShadow,
      TextView progress, TextView score, TextView scoreTitle, ScrollView scroll,
      LinearLayout scrollContent, AppCompatSeekBar seekBar, TextView time, TextView title,
      ImageView toggle, ConstraintLayout video, Group videoGroup, SurfaceView videoSurface) {
    this.root = root;
    this.avatar = avatar;
    this.back = back;
    this.background = background;
    this.comment = comment;
    this.cover = cover;
    this.fullScreen = fullScreen;
    this.guideline = guideline;
    this.infoBg = infoBg;
    this.infoCorner = infoCorner;
    this.join = join;
    this.menuShadow = menuShadow;
    this.progress = progress;
    this.score = score;
    this.scoreTitle = scoreTitle;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.seekBar = seekBar;
    this.time = time;
    this.title = title;
    this.toggle = toggle;
    this.video = video;
    this.videoGroup = videoGroup;
    this.videoSurface = videoSurface;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place getRoot() in a view
   * hierarchy itself.
   */
  public static WorkDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WorkDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with false so the inflater can use it for the root's layout params
    // while attaching is left to the next step; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.screen_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Builds the binding only when all 23 child ids are found under rootView; a view of the wrong
   * type at an id, or a root that is not a ConstraintLayout, throws ClassCastException instead.
   */
  public static WorkDetailBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Checks run in field order, so when several views are missing the error names the first one;
    // with both back and toggle absent, the message gives the name for back.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The id here is bg, stored in the field background.
      id = R.id.bg;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      // The guideline is checked like every other view, so taking it out of the layout makes bind
      // throw.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_bg;
      ImageView infoBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.info_corner;
      ImageView infoCorner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoCorner == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.menu_shadow;
      ImageView menuShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuShadow == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      ImageView toggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The group and the surface are required like any other child; no view of this screen is
      // treated as optional.
      id = R.id.video_group;
      Group videoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root cast is done last.
      return new WorkDetailBinding((ConstraintLayout) rootView, avatar, back, background, comment,
          cover, fullScreen, guideline, infoBg, infoCorner, join, menuShadow, progress, score,
          scoreTitle, scroll, scrollContent, seekBar, time, title, toggle, video, videoGroup,
          videoSurface);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
