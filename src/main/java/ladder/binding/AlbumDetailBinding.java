/*
 * Holds final references to an album detail layout (title text, header and body layouts, cover
 * image) and three mutable values: a CcMainBeans.DetailAlbumBean and two Boolean flags. The views
 * are stored after the androidx.databinding.ViewDataBinding call. The values change through abstract setters left to subclasses,
 * and only the album has a getter.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;

public abstract class AlbumDetailBinding extends androidx.databinding.ViewDataBinding {

  public final TextView titleText;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ImageView coverImage;

  public CcMainBeans.DetailAlbumBean mAlbum;

  public Boolean mShowTitle;

  public Boolean mShowList;

  public AlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView titleText, ConstraintLayout headerLayout,
                            ConstraintLayout bodyLayout, ImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.coverImage = coverImage;
  }

  /**
   * Returns the field as is, so the result is null until something assigns mAlbum.
   */
  public CcMainBeans.DetailAlbumBean getAlbum() {
    return mAlbum;
  }

  public abstract void setAlbum(CcMainBeans.DetailAlbumBean album);

  public abstract void setShowTitle(Boolean showTitle);

  public abstract void setShowList(Boolean showList);
}
