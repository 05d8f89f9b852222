/*
 * Binds the speed-adjustment dialog layout to the view references declared by AdjustSpeedBinding
 * and carries no data variables. The static sViewsWithIds table maps thirteen view ids to slots 1
 * to 13. The two-argument constructor passes that table and a count of 14 to F. The three-argument
 * constructor casts each slot, hands it to the superclass and keeps slot 0 as the root layout.
 * Dirty state is the single bit 0x1, set by invalidateAll and cleared by n(), which writes nothing
 * to the views.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.ViewIds;

public class AdjustSpeedDialogBinding extends AdjustSpeedBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.vClose, 1);
    sViewsWithIds.put(ViewIds.body, 2);
    sViewsWithIds.put(ViewIds.vTv_setting_title, 3);
    sViewsWithIds.put(ViewIds.vCl_adjust_speed_tips_layout, 4);
    sViewsWithIds.put(ViewIds.vTv_adjust_speed_1, 5);
    sViewsWithIds.put(ViewIds.vTv_adjust_speed_2, 6);
    sViewsWithIds.put(ViewIds.vSpeedContainer, 7);
    sViewsWithIds.put(ViewIds.vImg_adjust_speed_less, 8);
    sViewsWithIds.put(ViewIds.vImg_adjust_speed_plus, 9);
    sViewsWithIds.put(ViewIds.vLl_adjust_speed_display_text, 10);
    sViewsWithIds.put(ViewIds.vTv_current_speed, 11);
    sViewsWithIds.put(ViewIds.vAdjustSpeedBtn, 12);
    sViewsWithIds.put(ViewIds.vSwitchVoice, 13);
  }
  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public AdjustSpeedDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  public AdjustSpeedDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in AdjustSpeedBinding's parameter order, so the indexes jump around: body
    // is slot 2, the adjust-speed view 12, close 1, less and plus 8 and 9, the display text 10,
    // the switch 13 and the setting title 3. Any change to the table needs the same change here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.fennonex.ladder_module.widget.CcWidgetImageClickView) bindings[1]
        , (com.fennonex.ladder_module.widget.CcWidgetImageClickView) bindings[8]
        , (com.fennonex.ladder_module.widget.CcWidgetImageClickView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.Switch) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
