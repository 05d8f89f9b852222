/*
 * Binds screen_course_square: back button, the list of course types and the buy-VIP animation (CourseSquareScreen).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;
import org.libpag.PAGView;

/**
 * Three required views, looked up in this order: back_btn, recycler_view, vImgBuyVip. A failure
 * reports the first id missing in that order.
 */
public final class ScreenCourseSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A PAGView, not an ImageView, bound from the id vImgBuyVip. That id is written in camel case
   * exactly like the field, unlike the other ids here.
   */
  @NonNull
  public final PAGView vImgBuyVip;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private ScreenCourseSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull RecyclerView recyclerView, @NonNull PAGView vImgBuyVip) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.vImgBuyVip = vImgBuyVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCourseSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): no parent for layout parameters and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCourseSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_course_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCourseSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_btn is also the id that ScreenCourseVideoBinding looks up. Each bind searches only
      // below its own root, so the shared name does not mix the two layouts.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vImgBuyVip;
      PAGView vImgBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (vImgBuyVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ScreenCourseSquareBinding((ConstraintLayout) rootView, backBtn, recyclerView, vImgBuyVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
