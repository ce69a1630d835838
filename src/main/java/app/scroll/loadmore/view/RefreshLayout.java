/*
 * Refresh header view. It inflates view_refresh into itself and keeps the arrow, progress bar and
 * text so callers can switch the header's look.
 */
package app.scroll.loadmore.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torveto.logistics.R;

//自定义刷新头部并处理样式，实现 RefreshView 即可
public class RefreshLayout extends FrameLayout implements RefreshView {
    public ImageView arrowView;
    public ProgressBar progressBar;
    public TextView textView;

    public RefreshLayout(@NonNull Context context) {
        super(context);

        // Inflating with this as root attaches the children directly to this frame. The progress
        // bar starts hidden until a refresh shows it.
        View view = inflate(context, R.layout.view_refresh, this);
        arrowView = view.findViewById(R.id.view_arrow);
        progressBar = view.findViewById(R.id.view_progress_bar);
        textView = view.findViewById(R.id.view_text);
        progressBar.setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
