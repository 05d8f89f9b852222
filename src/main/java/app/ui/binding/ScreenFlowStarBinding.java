/*
 * Typed references to the root and the views of R.layout.screen_flow_star that ContentFlowStarScreen
 * uses (written from that screen). bind stops at the first id it cannot find and reports it in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

import org.libpag.PAGView;

/**
 * Seven child views are required, looked up in this order: next, pag_view, retry, retry_text,
 * song_name_text, song_score_desc_text, song_score_text.
 */
public final class ScreenFlowStarBinding implements ViewBinding {
  /**
   * Public here, so callers reach the same root through this field or through getRoot.
   */
  public final ConstraintLayout rootView;

  public final TextView next;

  public final PAGView pagView;

  /**
   * retry is the FrameLayout and retryText a separate TextView found by its own lookup. The
   * binding does not check that the text sits inside the frame.
   */
  public final FrameLayout retry;

  public final TextView retryText;

  public final TextView songNameText;

  public final TextView songScoreDescText;

  public final TextView songScoreText;

  /**
   * Public and without checks: views passed here are not looked up by id, so a binding built this
   * way may hold nulls.
   */
  public ScreenFlowStarBinding(ConstraintLayout rootView, TextView next, PAGView pagView,
      FrameLayout retry, TextView retryText, TextView songNameText, TextView songScoreDescText,
      TextView songScoreText) {
    this.rootView = rootView;
    this.next = next;
    this.pagView = pagView;
    this.retry = retry;
    this.retryText = retryText;
    this.songNameText = songNameText;
    this.songScoreDescText = songScoreDescText;
    this.songScoreText = songScoreText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root gets no LayoutParams from
   * a container.
   */
  public static ScreenFlowStarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  public static ScreenFlowStarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_flow_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenFlowStarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // pag_view is also the id that LoadingBinding looks up. Each bind searches only below its
      // own root.
      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.retry;
      FrameLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.song_name_text;
      TextView songNameText = ViewBindings.findChildViewById(rootView, id);
      if (songNameText == null) {
        break missingId;
      }

      id = R.id.song_score_desc_text;
      TextView songScoreDescText = ViewBindings.findChildViewById(rootView, id);
      if (songScoreDescText == null) {
        break missingId;
      }

      id = R.id.song_score_text;
      TextView songScoreText = ViewBindings.findChildViewById(rootView, id);
      if (songScoreText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ScreenFlowStarBinding((ConstraintLayout) rootView, next, pagView, retry,
          retryText, songNameText, songScoreDescText, songScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
