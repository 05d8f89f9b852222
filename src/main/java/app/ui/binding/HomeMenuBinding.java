/*
 * Gives typed access to the nineteen required views of the screen_home_menu layout: a cover image,
 * name and level texts, a run of GameTextClickView entries, connect-method containers, logout
 * texts with their Group, and a RecyclerView. The one-argument inflate delegates to the
 * three-argument one, which builds the tree and hands it to bind. bind resolves every id in a
 * fixed order and constructs the binding only when all are present; the first missing view aborts
 * with a NullPointerException carrying its resource name. Only references are held: this class
 * sets no listeners, adapters or text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameTextClickView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  /**
   * itemAboutUs is resolved from the id item_about_us, so the field name and the id differ.
   */
  @NonNull
  public final GameTextClickView itemAboutUs;

  @NonNull
  public final TextView itemBleSwitchTitle;

  @NonNull
  public final GameTextClickView itemCode;

  /**
   * The lookup casts whatever view carries the id, so item_connect_methods and ivChangeBleMethod
   * must sit on ConstraintLayout views in the layout, or assignment fails with ClassCastException
   * at runtime.
   */
  @NonNull
  public final ConstraintLayout itemConnectMethods;

  @NonNull
  public final GameTextClickView itemConnectSettings;

  @NonNull
  public final GameTextClickView itemContact;

  @NonNull
  public final GameTextClickView itemExit;

  @NonNull
  public final ConstraintLayout ivChangeBleMethod;

  @NonNull
  public final AppCompatImageView ivChangeIcon;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView logoutSubTitle;

  @NonNull
  public final TextView logoutTitle;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references.
   * It is looked up like any other child, so it must carry the logout_title_group id in the
   * layout.
   */
  @NonNull
  public final Group logoutTitleGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final GameTextClickView personalInfoCollectList;

  @NonNull
  public final GameTextClickView personalInfoShareList;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView cover,
      @NonNull GameTextClickView itemAboutUs, @NonNull TextView itemBleSwitchTitle,
      @NonNull GameTextClickView itemCode, @NonNull ConstraintLayout itemConnectMethods,
      @NonNull GameTextClickView itemConnectSettings, @NonNull GameTextClickView itemContact,
      @NonNull GameTextClickView itemExit, @NonNull ConstraintLayout ivChangeBleMethod,
      @NonNull AppCompatImageView ivChangeIcon, @NonNull TextView level,
      @NonNull TextView logoutSubTitle, @NonNull TextView logoutTitle,
      @NonNull Group logoutTitleGroup, @NonNull TextView name,
      @NonNull GameTextClickView personalInfoCollectList,
      @NonNull GameTextClickView personalInfoShareList, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cover = cover;
    this.itemAboutUs = itemAboutUs;
    this.itemBleSwitchTitle = itemBleSwitchTitle;
    this.itemCode = itemCode;
    this.itemConnectMethods = itemConnectMethods;
    this.itemConnectSettings = itemConnectSettings;
    this.itemContact = itemContact;
    this.itemExit = itemExit;
    this.ivChangeBleMethod = ivChangeBleMethod;
    this.ivChangeIcon = ivChangeIcon;
    this.level = level;
    this.logoutSubTitle = logoutSubTitle;
    this.logoutTitle = logoutTitle;
    this.logoutTitleGroup = logoutTitleGroup;
    this.name = name;
    this.personalInfoCollectList = personalInfoCollectList;
    this.personalInfoShareList = personalInfoShareList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before its lookup, so after a break id names exactly the missing
    // view. For example, if level is absent, id holds R.id.level and the logout and list lookups
    // never run.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_about_us;
      GameTextClickView itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs == null) {
        break missingId;
      }

      id = R.id.item_ble_switch_title;
      TextView itemBleSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBleSwitchTitle == null) {
        break missingId;
      }

      id = R.id.item_code;
      GameTextClickView itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.item_connect_methods;
      ConstraintLayout itemConnectMethods = ViewBindings.findChildViewById(rootView, id);
      if (itemConnectMethods == null) {
        break missingId;
      }

      id = R.id.item_connect_settings;
      GameTextClickView itemConnectSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemConnectSettings == null) {
        break missingId;
      }

      id = R.id.item_contact;
      GameTextClickView itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.item_exit;
      GameTextClickView itemExit = ViewBindings.findChildViewById(rootView, id);
      if (itemExit == null) {
        break missingId;
      }

      // These two ids are camelCase in the layout, unlike the snake_case ids around them; renaming
      // either in the XML means changing the lookup here too.
      id = R.id.ivChangeBleMethod;
      ConstraintLayout ivChangeBleMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeBleMethod == null) {
        break missingId;
      }

      id = R.id.ivChangeIcon;
      AppCompatImageView ivChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeIcon == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.logout_sub_title;
      TextView logoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoutSubTitle == null) {
        break missingId;
      }

      id = R.id.logout_title;
      TextView logoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitle == null) {
        break missingId;
      }

      id = R.id.logout_title_group;
      Group logoutTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitleGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.personalInfoCollectList;
      GameTextClickView personalInfoCollectList = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCollectList == null) {
        break missingId;
      }

      id = R.id.personalInfoShareList;
      GameTextClickView personalInfoShareList = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoShareList == null) {
        break missingId;
      }

      // Only the reference is taken here; this class attaches no adapter to the list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Many parameters share the GameTextClickView or TextView type, so the argument order must
      // follow the constructor exactly; a swap would still compile but bind the wrong view to a
      // field.
      return new HomeMenuBinding((ConstraintLayout) rootView, cover, itemAboutUs, itemBleSwitchTitle,
          itemCode, itemConnectMethods, itemConnectSettings, itemContact, itemExit,
          ivChangeBleMethod, ivChangeIcon, level, logoutSubTitle, logoutTitle, logoutTitleGroup,
          name, personalInfoCollectList, personalInfoShareList, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the missing id, for
    // example the name of R.id.item_exit when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
