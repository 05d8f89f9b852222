/*
 * Abstract holder for a sheet-player screen: a list, a footer, a close button, a toolbar, two
 * dividers and a QuameDexView, plus a WaterfallPracticeState input. The constructor only stores
 * the supplied views and passes the component, root and field count to ViewDataBinding. Every concrete
 * subclass must implement bindSheet.
 */
package ladder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import renrevel.library.quamedex.QuameDexView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import ladder.model.WaterfallPracticeState;
import androidx.databinding.ViewDataBinding;

public abstract class QuameDexBinding extends ViewDataBinding {
   /**
    * Public and not final; nothing in this class assigns it.
    */
   public WaterfallPracticeState sheet;
   public final RecyclerView listView;
   public final LinearLayout footerLayout;
   public final CcWidgetImageClickView closeButton;
   public final ConstraintLayout toolbarLayout;
   public final View dividerTop;
   public final View dividerBottom;
   public final QuameDexView quameDex;

   public QuameDexBinding(Object bindingComponent, View root, int fieldCount, RecyclerView listView, LinearLayout footerLayout, CcWidgetImageClickView closeButton, ConstraintLayout toolbarLayout, View dividerTop, View dividerBottom, QuameDexView quameDex) {
      super(bindingComponent, root, fieldCount);
      this.listView = listView;
      this.footerLayout = footerLayout;
      this.closeButton = closeButton;
      this.toolbarLayout = toolbarLayout;
      this.dividerTop = dividerTop;
      this.dividerBottom = dividerBottom;
      this.quameDex = quameDex;
   }

   /**
    * This is the only abstract member, so it is the one method a concrete subclass has to supply.
    */
   public abstract void bindSheet(WaterfallPracticeState sheet);
}
