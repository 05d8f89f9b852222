/*
 * Base type holding final references to a SmartRefreshLayout and the CcVerticalRecyclerView of a
 * refreshable list. Both are assigned once in the constructor, after androidx.databinding.ViewDataBinding receives the root and
 * the local field count.
 */
package ladder.binding;

import android.view.View;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshListBinding extends androidx.databinding.ViewDataBinding {

    public final CcVerticalRecyclerView mRecyclerView;

    public final SmartRefreshLayout mRefreshLayout;
    public AbstractRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CcVerticalRecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
    }

}
