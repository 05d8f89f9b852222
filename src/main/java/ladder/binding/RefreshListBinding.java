/*
 * Abstract holder that keeps a vertical recycler view and a refresh layout as final fields,
 * passing the component, root and field count on to ViewDataBinding.
 */
package ladder.binding;

import android.view.View;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {
   public final CcVerticalRecyclerView recyclerView;
   public final SmartRefreshLayout refreshLayout;

   public RefreshListBinding(Object bindingComponent, View root, int fieldCount, CcVerticalRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
      super(bindingComponent, root, fieldCount);
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }
}
