/*
 * Binds the screen_list layout: a ConstraintLayout root with back and bottom images, course name,
 * description and two learn-count texts, a description container, a guideline, a RecyclerView, a
 * title and a nested preview section held as a PreviewBinding. inflate builds the tree and always
 * finishes in bind, which looks up each child in a fixed order and throws for the first one
 * absent. The preview child is bound by calling PreviewBinding.bind on it, so its own seven
 * children are checked in the same pass and must all be present too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView courseDesc;

  @NonNull
  public final AppCompatTextView courseLearnCount;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final ConstraintLayout descParent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView headerLearnCount;

  @NonNull
  public final AppCompatImageView ivBottom;

  /**
   * Holds the nested holder rather than the preview view itself; its root is reached through
   * preview.getRoot() or preview.rootView.
   */
  @NonNull
  public final PreviewBinding preview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatTextView courseDesc, @NonNull AppCompatTextView courseLearnCount,
      @NonNull AppCompatTextView courseName, @NonNull ConstraintLayout descParent,
      @NonNull Guideline guideline, @NonNull AppCompatTextView headerLearnCount,
      @NonNull AppCompatImageView ivBottom, @NonNull PreviewBinding preview,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.courseDesc = courseDesc;
    this.courseLearnCount = courseLearnCount;
    this.courseName = courseName;
    this.descParent = descParent;
    this.guideline = guideline;
    this.headerLearnCount = headerLearnCount;
    this.ivBottom = ivBottom;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached, by forwarding null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the tree is added to parent only by the addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.course_desc;
      AppCompatTextView courseDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (courseDesc == null) {
        break missingId;
      }

      id = R.id.course_learn_count;
      AppCompatTextView courseLearnCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (courseLearnCount == null) {
        break missingId;
      }

      id = R.id.course_name;
      AppCompatTextView courseName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.desc_parent;
      ConstraintLayout descParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descParent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_learn_count;
      AppCompatTextView headerLearnCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerLearnCount == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      AppCompatImageView ivBottom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      // The preview child is fetched as a plain View because it is passed to PreviewBinding.bind,
      // which does its own ConstraintLayout cast.
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // Errors inside PreviewBinding.bind are not caught. A missing view inside the preview, such
      // as preview_title, surfaces with that inner id, while a missing preview_layout itself is
      // reported here by name.
      PreviewBinding preview = PreviewBinding.bind(previewLayout);

      // Lookups after the preview only run once the nested bind has returned. A missing
      // recycler_view is therefore reported only if the whole preview section was complete.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The outer root must be a ConstraintLayout for this cast. The cast runs only after every
      // lookup, the nested bind included, has succeeded.
      return new ListBinding((ConstraintLayout) rootView, btnBack, courseDesc, courseLearnCount,
          courseName, descParent, guideline, headerLearnCount, ivBottom, preview, recyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
