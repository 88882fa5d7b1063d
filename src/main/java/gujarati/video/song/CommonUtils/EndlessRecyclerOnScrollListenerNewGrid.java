/*
 * Drives paging for a grid list. On every scroll it passes the first visible position to
 * onFirstVisibleItem. When the user scrolls down into the last row of items and no load is
 * pending, it raises the page number and calls onLoadMore. Subclasses must supply onLoadMore and
 * may override onFirstVisibleItem.
 */
package gujarati.video.song.CommonUtils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListenerNewGrid extends RecyclerView.OnScrollListener {

    private GridLayoutManager mGridLayoutManager;
    private int previousTotal = 0;
    private boolean loading = false;
    private int current_page = 1;

    public EndlessRecyclerOnScrollListenerNewGrid(GridLayoutManager gridLayoutManager) {
        this.mGridLayoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onFirstVisibleItem(mGridLayoutManager.findFirstVisibleItemPosition());

        int totalItemCount = mGridLayoutManager.getItemCount();
        // Any change of the list, a load or a refresh, ends the wait for the last load.
        if (totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Fires only on downward scrolls once the last visible position reaches the final row.
        // With span count 3 and 30 items, position 27 or beyond triggers it. current_page starts
        // at 1, so the first call asks for page 2.
        if (!loading && dy > 0
                && mGridLayoutManager.findLastVisibleItemPosition() >= totalItemCount - mGridLayoutManager.getSpanCount()) {
            loading = true;
            current_page++;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);

    public void onFirstVisibleItem(int firstVisibleItemPosition) {
    }
}
