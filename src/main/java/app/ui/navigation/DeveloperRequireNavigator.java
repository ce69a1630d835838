/*
 * Keeps the BaseLoginErrorActivity it was built with. The class body declares no methods of its
 * own.
 */
package app.ui.navigation;

import com.torveto.logistics.app.adapter.DeveloperRequireRecyclerAdapter;

import app.callback.BaseLoginErrorActivity;

/*
开发者 -订单创建 -点击订单
 */
public final class DeveloperRequireNavigator implements DeveloperRequireRecyclerAdapter.DeveloperRequireListener {
    public final BaseLoginErrorActivity source;

    public DeveloperRequireNavigator(BaseLoginErrorActivity source) {
        this.source = source;
    }

}
