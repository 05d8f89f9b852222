/*
 * Binds an existing view tree whose ConstraintLayout root holds a back image button, an unlock
 * TextView, a RecyclerView, a title and three RealtimeBlurView views. Only bind is offered, so the
 * caller must already have the views; ListBinding obtains one this way from its preview_layout
 * child. Every child is required, and bind returns a holder only when all seven are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previewBtnBack;

  @NonNull
  public final TextView previewBtnUnlock;

  @NonNull
  public final RecyclerView previewRecyclerView;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final RealtimeBlurView previewViewBg;

  @NonNull
  public final RealtimeBlurView previewViewBgBottom;

  @NonNull
  public final RealtimeBlurView previewViewBgTop;

  public PreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previewBtnBack, @NonNull TextView previewBtnUnlock,
      @NonNull RecyclerView previewRecyclerView, @NonNull TextView previewTitle,
      @NonNull RealtimeBlurView previewViewBg, @NonNull RealtimeBlurView previewViewBgBottom,
      @NonNull RealtimeBlurView previewViewBgTop) {
    this.rootView = rootView;
    this.previewBtnBack = previewBtnBack;
    this.previewBtnUnlock = previewBtnUnlock;
    this.previewRecyclerView = previewRecyclerView;
    this.previewTitle = previewTitle;
    this.previewViewBg = previewViewBg;
    this.previewViewBgBottom = previewViewBgBottom;
    this.previewViewBgTop = previewViewBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // Seven lookups run in declaration order, from preview_btn_back through preview_view_bg_top.
    // The first null ends the block with id still set to that view, so exactly one id is reported
    // even if several views are absent.
    missingId: {
      id = R.id.preview_btn_back;
      AppCompatImageView previewBtnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewBtnBack == null) {
        break missingId;
      }

      id = R.id.preview_btn_unlock;
      TextView previewBtnUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewBtnUnlock == null) {
        break missingId;
      }

      id = R.id.preview_recycler_view;
      RecyclerView previewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (previewRecyclerView == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.preview_view_bg;
      RealtimeBlurView previewViewBg = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (previewViewBg == null) {
        break missingId;
      }

      id = R.id.preview_view_bg_bottom;
      RealtimeBlurView previewViewBgBottom = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (previewViewBgBottom == null) {
        break missingId;
      }

      id = R.id.preview_view_bg_top;
      RealtimeBlurView previewViewBgTop = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (previewViewBgTop == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child has been found.
      return new PreviewBinding((ConstraintLayout) rootView, previewBtnBack, previewBtnUnlock,
          previewRecyclerView, previewTitle, previewViewBg, previewViewBgBottom, previewViewBgTop);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
