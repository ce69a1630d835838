/*
 * Lets a refresh header hand over the View to display.
 */
package app.scroll.loadmore.view;

import android.view.View;

public interface RefreshView {
    View getView();
}
