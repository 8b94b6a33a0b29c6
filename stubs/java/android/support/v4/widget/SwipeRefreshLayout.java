// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout that calls its listener
// when the user pulls its content down from the top (or when pullToRefresh() is called).
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean pulled;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Ignored here; the library uses these colors for its progress spinner.
     */
    public void setColorSchemeColors(int... colors) {
    }

    /** What a finished pull does: shows the layout as refreshing and calls the listener. */
    public void pullToRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return true;
    }

    /** A downward drag longer than 64dp, begun while the content is at its top, is a pull. */
    private boolean trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float pullDistance = 64 * getResources().getDisplayMetrics().density;
                if (!pulled && event.getY() - downY > pullDistance && !contentCanScrollUp()) {
                    pulled = true;
                    // Fires during the drag; the library waits until the finger is lifted.
                    pullToRefresh();
                }
                return pulled;
            default:
                return pulled;
        }
    }

    private boolean contentCanScrollUp() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && content.canScrollVertically(-1);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
