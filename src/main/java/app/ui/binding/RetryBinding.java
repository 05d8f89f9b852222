/*
 * Binds an existing LinearLayout root with a retry button, image and title, all required. With no
 * inflate method, callers pass in a view they already hold and get back either a holder or a
 * NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ImageView retryImg;

  @NonNull
  public final TextView retryTitle;

  public RetryBinding(@NonNull LinearLayout rootView, @NonNull TextView retryBtn,
      @NonNull ImageView retryImg, @NonNull TextView retryTitle) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.retryImg = retryImg;
    this.retryTitle = retryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // Lookup order is retry_btn, retry_img, retry_title. If both the image and the title are
    // missing, only retry_img is named, because the block exits at the first null.
    missingId: {
      id = R.id.retry_btn;
      TextView retryBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_img;
      ImageView retryImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryImg == null) {
        break missingId;
      }

      id = R.id.retry_title;
      TextView retryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retryTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RetryBinding((LinearLayout) rootView, retryBtn, retryImg, retryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
