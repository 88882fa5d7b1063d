/*
 * Drives the Latest tab (LeFrag) inside Home. It covers loading every video into a shuffled
 * two-column grid, endless scroll that appends the list again, and the jump-to-top button. It also
 * covers refresh with and without a network, the retry view after a failed or refused request, and
 * the switch between a Google banner and a Facebook native ad. Each test polls through waitFor
 * until the asynchronous load reaches VIDEOS rows. The ad test reads and sets the static
 * Home.FBGoogleAdsLatest, which keeps its value across the activities built within that test, so
 * its three steps must run in the given order.
 */
package gujarati.video.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import gujarati.video.song.FragmentVideo.LeFrag;
import gujarati.video.song.UI.Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LatestTabTest extends AppTest {

    /**
     * Row count of a fully loaded Latest tab. Every test waits for it before asserting.
     */
    private static final int VIDEOS = 14;

    /**
     * Root view of the LeFrag fragment in the given Home, looked up again on each call.
     */
    private static View latest(Home home) {
        return fragment(home, LeFrag.class).getView();
    }

    private static RecyclerView list(Home home) {
        return latest(home).findViewById(R.id.mRecyclerView);
    }

    @Test
    public void latestTabShowsAllVideosTwoPerRowShuffled() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> list(home).getAdapter().getItemCount() == VIDEOS);

        List<String> rows = rows(list(home));
        assertEquals(2, ((GridLayoutManager) list(home).getLayoutManager()).getSpanCount());
        assertTrue(rows.contains("Love Status 1") && rows.contains("Duet Video 5") && rows.contains("Festival Status 3"));
        List<String> again = new ArrayList<>();
        // Builds up to five more Home activities, stopping as soon as one shows a different order.
        // Five tries make a repeat of the same order by chance unlikely.
        for (int i = 0; i < 5 && (again.isEmpty() || again.equals(rows)); i++) {
            Home other = Robolectric.buildActivity(Home.class).setup().get();
            waitFor(() -> list(other).getAdapter().getItemCount() == VIDEOS);
            again = rows(list(other));
        }
        // A different order holding the same videos shows a shuffle, not a different set.
        assertTrue(!again.equals(rows) && again.containsAll(rows));
    }

    @Test
    public void endlessScrollAppendsCopyAndJumpToTopReturns() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView list = list(home);
        View fab = latest(home).findViewById(R.id.mFloatingActionButton);
        waitFor(() -> list.getAdapter().getItemCount() == VIDEOS);
        // The jump button stays hidden while the list is at its top.
        assertEquals(View.GONE, fab.getVisibility());

        // Scrolling far past the end reaches the last row, which makes the tab append the list
        // again: 2 * 14 = 28 rows.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 2 * VIDEOS);
        List<String> rows = rows(list);
        // The second half equals the first in the same order, so the appended rows are a copy, not
        // a fresh shuffle.
        assertEquals(rows.subList(0, VIDEOS), rows.subList(VIDEOS, 2 * VIDEOS));
        assertEquals(View.VISIBLE, fab.getVisibility());

        fab.performClick();
        // The return to the top is polled, and only then is the button checked, since it hides
        // again at position 0.
        waitFor(() -> ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void refreshReloadsAndWithoutNetworkClearsAndShowsRetry() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        LeFrag leFrag = fragment(home, LeFrag.class);
        waitFor(() -> list(home).getAdapter().getItemCount() == VIDEOS);

        // onRefresh empties the adapter at once, before the new request answers, so the count is 0
        // right after the call.
        leFrag.onRefresh();
        assertEquals(0, list(home).getAdapter().getItemCount());
        waitFor(() -> list(home).getAdapter().getItemCount() == VIDEOS);

        // With no active network, the next refresh sends nothing. The list stays empty, the retry
        // layout shows, and a toast names the missing network.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        leFrag.onRefresh();
        assertEquals(0, list(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, latest(home).findViewById(R.id.llInternetNetwork).getVisibility());
        assertEquals("No Network Present!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFailureOrRefusalShowsRetryImageAndTapLoadsAgain() throws Exception {
        // Set before Home is built, so the first load goes to port 1 on the proxy host, fails, and
        // shows the retry layout.
        System.setProperty("http.proxyPort", "1");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View retry = latest(home).findViewById(R.id.llInternetNetwork);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(home).getVisibility());

        // Pointing the proxy back at serverPort lets the retry tap load the full list and hide the
        // retry layout again.
        System.setProperty("http.proxyPort", serverPort);
        latest(home).findViewById(R.id.imgInternetNetwork).performClick();
        waitFor(() -> list(home).getAdapter().getItemCount() == VIDEOS);
        assertEquals(View.VISIBLE, list(home).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // As in the categories tab, the thread count must be unchanged after a refused refresh,
        // and no dialog may stay open.
        long threads = volleyThreads();
        serverRefuses();
        fragment(home, LeFrag.class).onRefresh();
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void adsAlternateWithTheStoredFlagAndOnlyFacebookBannerFromSix() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View googleBanner = latest(home).findViewById(R.id.mAdViewBottom);
        // First Home: the Google banner shows, the native container stays empty, and the counter
        // reads 1.
        waitFor(() -> googleBanner.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) latest(home).findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(1, Home.FBGoogleAdsLatest);

        // Second Home: no Google banner, one native ad in the container, and the counter at 3.
        Home second = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> list(second).getAdapter().getItemCount() == VIDEOS);
        assertEquals(View.GONE, latest(second).findViewById(R.id.mAdViewBottom).getVisibility());
        assertEquals(1, ((ViewGroup) latest(second).findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(3, Home.FBGoogleAdsLatest);

        // Presetting 5 checks the step past it: the counter reaches 6, and only the Facebook
        // native ad shows.
        Home.FBGoogleAdsLatest = 5;
        Home third = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> list(third).getAdapter().getItemCount() == VIDEOS);
        assertEquals(View.GONE, latest(third).findViewById(R.id.mAdViewBottom).getVisibility());
        assertEquals(1, ((ViewGroup) latest(third).findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(6, Home.FBGoogleAdsLatest);
        // The "ADCOUNT" preferences must hold "FIRST" under "ADCOUNTFIRST" after these starts.
        assertEquals("FIRST", home.getSharedPreferences("ADCOUNT", Context.MODE_PRIVATE).getString("ADCOUNTFIRST", null));
    }
}
