/*
 * Lets a load-more footer hand over the View to display.
 */
package app.scroll.loadmore.view;

import android.view.View;

public interface LoadMoreView {
    View getView();
}
