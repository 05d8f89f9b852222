/*
 * Binds one course list item: a ConstraintLayout root with nine named children, among them a frame
 * for animation content and a GameProgressView. inflate builds the item layout against its parent,
 * and bind resolves the children in a fixed order. The object is constructed only when every child
 * is present, and each field is final and non-null, so holders of an instance can use any view
 * without checking.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameProgressView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class CourseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bg;

  /**
   * A FrameLayout found under container_ani; the binding only holds the reference and adds no
   * content to it.
   */
  @NonNull
  public final FrameLayout containerAni;

  @NonNull
  public final AppCompatTextView courseDesc;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final AppCompatImageView ivCourseCompleted;

  @NonNull
  public final TextView learnCount;

  @NonNull
  public final GameProgressView progress;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final AppCompatImageView nextLine;

  /**
   * Stores all ten references as given, with no lookup or null check; instances built through bind
   * have each one verified.
   */
  public CourseItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView bg,
      @NonNull FrameLayout containerAni, @NonNull AppCompatTextView courseDesc,
      @NonNull AppCompatTextView courseName, @NonNull AppCompatImageView ivCourseCompleted,
      @NonNull TextView learnCount, @NonNull GameProgressView progress,
      @NonNull TextView tvWelcome, @NonNull AppCompatImageView nextLine) {
    this.root = root;
    this.bg = bg;
    this.containerAni = containerAni;
    this.courseDesc = courseDesc;
    this.courseName = courseName;
    this.ivCourseCompleted = ivCourseCompleted;
    this.learnCount = learnCount;
    this.progress = progress;
    this.tvWelcome = tvWelcome;
    this.nextLine = nextLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive the root's layout params
    // from it. When attachToParent is true, the code calls parent.addView itself, so parent must
    // not be null.
    View root = inflater.inflate(R.layout.game_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor's parameters, and id is overwritten before
    // each one. For example, if bg and container_ani are found but course_desc is not, the block
    // exits with id set to course_desc, and that name appears in the message.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container_ani;
      FrameLayout containerAni = ViewBindings.findChildViewById(rootView, id);
      if (containerAni == null) {
        break missingId;
      }

      id = R.id.course_desc;
      AppCompatTextView courseDesc = ViewBindings.findChildViewById(rootView, id);
      if (courseDesc == null) {
        break missingId;
      }

      id = R.id.course_name;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.iv_course_completed;
      AppCompatImageView ivCourseCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCompleted == null) {
        break missingId;
      }

      id = R.id.learn_person_count;
      TextView learnCount = ViewBindings.findChildViewById(rootView, id);
      if (learnCount == null) {
        break missingId;
      }

      id = R.id.progress;
      // The declared type fixes what findChildViewById returns, so a view of another class under
      // progress fails this assignment with ClassCastException.
      GameProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_next_line;
      AppCompatImageView nextLine = ViewBindings.findChildViewById(rootView, id);
      if (nextLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root itself must be a ConstraintLayout for
      // this cast.
      return new CourseItemBinding((ConstraintLayout) rootView, bg, containerAni,
          courseDesc, courseName, ivCourseCompleted, learnCount, progress, tvWelcome, nextLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
