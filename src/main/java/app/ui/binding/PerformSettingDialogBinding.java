/*
 * Gives typed access to the FrameLayout root of R.layout.dialog_perform_setting and thirteen of
 * its children, several paired as a control and its text labels. inflate builds the tree and
 * passes it to bind. bind resolves each id in order and constructs the object only if every one is
 * found. Otherwise it throws a NullPointerException carrying the name of the first missing id. The
 * fields are final, so one instance always points at one fixed tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PerformSettingDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView btnBlackKey;

  public final TextView btnConnect;

  public final ImageView btnHold;

  public final TextView btnShare;

  public final ImageView ivVip;

  public final TextView tvBlackKey;

  public final TextView tvBlackKeyDesc;

  public final TextView tvConnect;

  public final TextView tvHold;

  public final TextView tvHoldDesc;

  public final TextView tvShare;

  public final TextView tvShareDesc;

  public final LinearLayout viewBg;

  /**
   * Assigns the references as given; nulls are excluded only when the object comes from bind.
   */
  public PerformSettingDialogBinding(FrameLayout rootView, ImageView btnBlackKey,
      TextView btnConnect, ImageView btnHold, TextView btnShare,
      ImageView ivVip, TextView tvBlackKey, TextView tvBlackKeyDesc,
      TextView tvConnect, TextView tvHold, TextView tvHoldDesc,
      TextView tvShare, TextView tvShareDesc, LinearLayout viewBg) {
    this.rootView = rootView;
    this.btnBlackKey = btnBlackKey;
    this.btnConnect = btnConnect;
    this.btnHold = btnHold;
    this.btnShare = btnShare;
    this.ivVip = ivVip;
    this.tvBlackKey = tvBlackKey;
    this.tvBlackKeyDesc = tvBlackKeyDesc;
    this.tvConnect = tvConnect;
    this.tvHold = tvHold;
    this.tvHoldDesc = tvHoldDesc;
    this.tvShare = tvShare;
    this.tvShareDesc = tvShareDesc;
    this.viewBg = viewBg;
  }

  @Override
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind cast and stored.
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose the parent and whether to
   * attach; attachToParent true with a null parent fails at addView.
   */
  public static PerformSettingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the dialog root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_perform_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PerformSettingDialogBinding bind(View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to the failing id; later
    // ids are not examined.
    missingId: {
      id = R.id.btn_black_key;
      // The cast throws ClassCastException if the view under this id is not an ImageView; a null
      // result is handled by the check below.
      ImageView btnBlackKey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBlackKey == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView btnConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_hold;
      ImageView btnHold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHold == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_black_key;
      TextView tvBlackKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlackKey == null) {
        break missingId;
      }

      id = R.id.tv_black_key_desc;
      TextView tvBlackKeyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlackKeyDesc == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_hold;
      TextView tvHold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHold == null) {
        break missingId;
      }

      id = R.id.tv_hold_desc;
      TextView tvHoldDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoldDesc == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView tvShareDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg must be a LinearLayout here; any other view type under this id fails the cast.
      LinearLayout viewBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a FrameLayout or this
      // cast throws.
      return new PerformSettingDialogBinding((FrameLayout) rootView, btnBlackKey, btnConnect,
          btnHold, btnShare, ivVip, tvBlackKey, tvBlackKeyDesc, tvConnect, tvHold, tvHoldDesc,
          tvShare, tvShareDesc, viewBg);
    }
    // Builds the message from the resource name of the id that failed, for example the name of
    // tv_hold if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
