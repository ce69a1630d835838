/*
 * Footer view for load-more. It inflates view_load_more into itself and keeps the arrow, progress
 * bar and text for callers to change.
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

public class LoadMoreLayout extends FrameLayout implements LoadMoreView {
    public ImageView arrowView;
    public ProgressBar progressBar;
    public TextView textView;

    public LoadMoreLayout(@NonNull Context context) {
        super(context);

        // Inflating with this as root attaches the layout's children directly to this frame. The
        // progress bar starts hidden until a caller shows it.
        View view = inflate(context, R.layout.view_load_more, this);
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
