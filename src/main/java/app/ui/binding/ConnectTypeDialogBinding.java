/*
 * Binds the connect type dialog: a volume control, a warning row, help text, a center area with
 * two images, a countdown view, a close view and four mode views inside a type container. inflate
 * creates the layout and bind resolves twenty child ids in a fixed order, using the root itself as
 * container, so rootView and container are always one object when bind builds the binding. Any
 * missing id stops the lookups and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.CountDownProgressView;
import com.fennonex.game.ui.widget.GameImageClickView;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectTypeDialogBinding implements ViewBinding {
  /**
   * Same object as container when built by bind.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout volumeButton;

  public final ImageView volumeIcon;

  public final TextView volumeTitle;

  public final ImageView connectWarningIcon;

  public final TextView connectWarningText;

  public final TextView helpsText;

  public final ImageView centerFingerImage;

  public final ImageView centerFingerOk;

  public final TextView centerTitle;

  public final ImageView centerVoiceImage;

  public final CountDownProgressView countProgress;

  public final GameImageClickView closeImage;

  /**
   * The four mode views share one type but are kept as separate fields, and bind requires all
   * four.
   */
  public final GameImageClickView mode0;

  public final GameImageClickView mode1;

  public final GameImageClickView mode2;

  public final GameImageClickView mode3;

  public final ConstraintLayout container;

  public final TextView title;

  public final LinearLayout typeContainer;

  public final RealtimeBlurView blurView;

  public final LinearLayout warningLayout;

  /**
   * Parameter order follows the lookups in bind, with container placed after mode3 to match where
   * the root step sits there.
   */
  public ConnectTypeDialogBinding(ConstraintLayout rootView, LinearLayout volumeButton,
      ImageView volumeIcon, TextView volumeTitle, ImageView connectWarningIcon,
      TextView connectWarningText, TextView helpsText, ImageView centerFingerImage,
      ImageView centerFingerOk, TextView centerTitle, ImageView centerVoiceImage,
      CountDownProgressView countProgress, GameImageClickView closeImage, GameImageClickView mode0,
      GameImageClickView mode1, GameImageClickView mode2, GameImageClickView mode3,
      ConstraintLayout container, TextView title, LinearLayout typeContainer,
      RealtimeBlurView blurView, LinearLayout warningLayout) {
    this.rootView = rootView;
    this.volumeButton = volumeButton;
    this.volumeIcon = volumeIcon;
    this.volumeTitle = volumeTitle;
    this.connectWarningIcon = connectWarningIcon;
    this.connectWarningText = connectWarningText;
    this.helpsText = helpsText;
    this.centerFingerImage = centerFingerImage;
    this.centerFingerOk = centerFingerOk;
    this.centerTitle = centerTitle;
    this.centerVoiceImage = centerVoiceImage;
    this.countProgress = countProgress;
    this.closeImage = closeImage;
    this.mode0 = mode0;
    this.mode1 = mode1;
    this.mode2 = mode2;
    this.mode3 = mode3;
    this.container = container;
    this.title = title;
    this.typeContainer = typeContainer;
    this.blurView = blurView;
    this.warningLayout = warningLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConnectTypeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent serves only for the root's layout params; attaching happens through addView,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_dialog_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConnectTypeDialogBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The first check; if btn_volume is absent, no other id is looked up.
      id = R.id.btn_volume;
      LinearLayout volumeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.btn_volume_icon;
      ImageView volumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.btn_volume_title;
      TextView volumeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTitle == null) {
        break missingId;
      }

      id = R.id.ic_connect_warning;
      ImageView connectWarningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectWarningIcon == null) {
        break missingId;
      }

      id = R.id.tv_connect_warning;
      TextView connectWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectWarningText == null) {
        break missingId;
      }

      id = R.id.tv_helps;
      TextView helpsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpsText == null) {
        break missingId;
      }

      id = R.id.vCenterFingerImg;
      ImageView centerFingerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerFingerImage == null) {
        break missingId;
      }

      id = R.id.vCenterFingerOk;
      ImageView centerFingerOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerFingerOk == null) {
        break missingId;
      }

      id = R.id.vCenterTitle;
      TextView centerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.vCenterVoiceImg;
      ImageView centerVoiceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerVoiceImage == null) {
        break missingId;
      }

      id = R.id.vCountProgress;
      CountDownProgressView countProgress = (CountDownProgressView) ViewBindings.findChildViewById(rootView, id);
      if (countProgress == null) {
        break missingId;
      }

      id = R.id.vImgClose;
      GameImageClickView closeImage = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Each mode id is checked on its own, so the message names the exact missing mode, for
      // example vMode2 when vMode0 and vMode1 exist.
      id = R.id.vMode0;
      GameImageClickView mode0 = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (mode0 == null) {
        break missingId;
      }

      id = R.id.vMode1;
      GameImageClickView mode1 = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (mode1 == null) {
        break missingId;
      }

      id = R.id.vMode2;
      GameImageClickView mode2 = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (mode2 == null) {
        break missingId;
      }

      id = R.id.vMode3;
      GameImageClickView mode3 = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (mode3 == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out; a root of another type throws ClassCastException
      // here, after the mode views are found and before vTitle is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.vTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vTypeContainer;
      LinearLayout typeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The last required id; once it is found the binding is built.
      id = R.id.warning_layout;
      LinearLayout warningLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // container is passed both as rootView and as container.
      return new ConnectTypeDialogBinding(container, volumeButton, volumeIcon,
          volumeTitle, connectWarningIcon, connectWarningText, helpsText, centerFingerImage,
          centerFingerOk, centerTitle, centerVoiceImage, countProgress, closeImage, mode0, mode1,
          mode2, mode3, container, title, typeContainer, blurView, warningLayout);
    }
    // getResourceName gives the full resource name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
