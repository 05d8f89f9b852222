/*
 * Binds the game_dialog_unlock layout, a ConstraintLayout root with a button, a description, a
 * head image, a lock image and a title, all required. The no-parent inflate forwards to the full
 * inflate, which creates the views and always passes them to bind. bind returns the holder or
 * throws for the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnlockDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView title;

  public UnlockDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull TextView desc, @NonNull ImageView head, @NonNull ImageView lock,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.desc = desc;
    this.head = head;
    this.lock = lock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the tree is created detached and with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.game_dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockDialogBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // Children are looked up as btn, desc, head, lock, title. A layout lacking both head and title
    // reports head, since the block exits at the first null. A view with a matching id but another
    // class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new UnlockDialogBinding2((ConstraintLayout) rootView, btn, desc, head, lock, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
