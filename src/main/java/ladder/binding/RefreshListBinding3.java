/*
 * Holds a recycler view and a refresh layout for a list layout with no bindable variables.
 */
package ladder.binding;

import android.view.View;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    public final CcVerticalRecyclerView recyclerView;
    public final SmartRefreshLayout swipeRefresh;

    public RefreshListBinding3(Object component, View root, int localFieldCount,
                               CcVerticalRecyclerView recyclerView,
                               SmartRefreshLayout swipeRefresh) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
