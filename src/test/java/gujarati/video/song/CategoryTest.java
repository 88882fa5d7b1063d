/*
 * Checks the category flow through activities that Robolectric builds and resumes: the categories
 * tab inside Home, the CatA screen for one category, and FBNativeAdAdapter, which mixes ad rows
 * into a video list. Data arrives over HTTP off the main thread, so each test first polls with
 * waitFor until the RecyclerView holds an exact row count, and only then asserts. Rows are read
 * back as text through rows(), where the tests expect an ad row to read "[ad]". Taps are checked
 * through the Intent that Robolectric records as the next started activity. Its "video_id" extra
 * carries a category name into CatA and a ModelVideo into VDA.
 */
package gujarati.video.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import gujarati.video.song.FragmentVideo.CateFent;
import gujarati.video.song.FragmentVideo.TradingAdapter;
import gujarati.video.song.NEW.CatA;
import gujarati.video.song.NEW.FBNativeAdAdapter;
import gujarati.video.song.NEW.ModelVideo;
import gujarati.video.song.NEW.VDA;
import gujarati.video.song.NEW.VideoListAdapterNew;
import gujarati.video.song.UI.Home;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CategoryTest extends AppTest {

    /**
     * Opens CatA the way a category tap does, with the name in "video_id", and returns it after
     * create, start and resume.
     */
    private static CatA openCategory(String name) {
        return Robolectric.buildActivity(CatA.class, new Intent().putExtra("video_id", name)).setup().get();
    }

    @Test
    public void categoriesTabListsCategoriesWithAdRowsAndTapOpensOne() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView list = fragment(home, CateFent.class).getView().findViewById(R.id.mRecyclerView);
        // Four categories plus one ad row make 5. Waiting for that exact count keeps the
        // assertions off a half-filled list.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        List<String> rows = rows(list);
        // The ad falls at index 4, right after the first four category rows, the same
        // one-ad-after-four rule the wrapper test below checks.
        assertEquals("[ad]", rows.get(4));
        assertTrue(rows.containsAll(Arrays.asList("Love_Status", "Sad_Status", "Duet_Video", "Festival_Status")));

        // Row 0 is a category, not an ad, so its click must start CatA with that row's name.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        holder.itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CatA.class.getName(), intent.getComponent().getClassName());
        assertEquals(rows.get(0), intent.getStringExtra("video_id"));
    }

    @Test
    public void categoriesTabShowsRetryWhenServerRefusesAndKeepsOneRequestQueue() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View categories = fragment(home, CateFent.class).getView();
        RecyclerView list = categories.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Taken before the retry so the last assertion can require the same count afterwards,
        // which the test name equates with one request queue.
        long threads = volleyThreads();
        serverRefuses();
        // The retry tap issues a new request that now fails, so the retry layout must return with
        // the list hidden.
        categories.findViewById(R.id.imgInternetNetwork).performClick();
        waitFor(() -> categories.findViewById(R.id.llInternetNetwork).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Any dialog shown for the failed request must be closed again, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void categoryScreenShowsItsVideosTwoPerRowAndTapOpensVideo() throws Exception {
        CatA catA = openCategory("Love_Status");
        RecyclerView list = catA.findViewById(R.id.mRecyclerView);
        // Love_Status has three videos, too few for an ad row, so the count is exactly 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals("Love_Status", ((TextView) catA.findViewById(R.id.tvTitle)).getText().toString());
        // Ordinary categories use a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(rows(list).containsAll(Arrays.asList("Love Status 1", "Love Status 2", "Love Status 3")));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(catA).getNextStartedActivity();
        assertEquals(VDA.class.getName(), intent.getComponent().getClassName());
        // The tapped video travels as a serializable ModelVideo under the same key that carries a
        // plain category name into CatA.
        assertEquals("Love_Status", ((ModelVideo) intent.getSerializableExtra("video_id")).getCategory());

        // The back image finishes CatA rather than starting another screen.
        catA.findViewById(R.id.imgBack).performClick();
        assertTrue(catA.isFinishing());
    }

    @Test
    public void duetVideoShowsFullWidthRowsWithAdRows() throws Exception {
        CatA catA = openCategory("Duet_Video");
        RecyclerView list = catA.findViewById(R.id.mRecyclerView);
        // Duet_Video has five videos. An ad after the fourth gives 5 + 1 = 6 rows, with the ad at
        // index 4.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<String> rows = rows(list);
        assertEquals("[ad]", rows.get(4));
        RecyclerView.ViewHolder video = list.findViewHolderForAdapterPosition(0);
        assertTrue(video instanceof TradingAdapter.ItemViewHolder);
        // Duet rows are TradingAdapter holders stretched to the list's full width, in a one-column
        // grid.
        assertEquals(list.getWidth(), video.itemView.getLayoutParams().width);
    }

    @Test
    public void adWrapperPlacesAnAdAfterEveryFourRowsAndFollowsTheList() {
        ArrayList<ModelVideo> videos = new ArrayList<>();
        // The wrapper is built over an empty list and the videos are added later, so the test
        // shows the wrapper follows changes made to the inner adapter.
        VideoListAdapterNew inner = new VideoListAdapterNew(RuntimeEnvironment.getApplication(), videos);
        FBNativeAdAdapter wrapper = FBNativeAdAdapter.Builder.with("id", inner).build();
        int[] changes = {0};
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        for (int i = 0; i < 9; i++) {
            videos.add(new ModelVideo("" + i, "v" + i, null, null, null, 0));
        }
        // One notifyDataSetChanged on the inner adapter must reach the wrapper's observer exactly
        // once.
        inner.notifyDataSetChanged();

        assertEquals(1, changes[0]);
        // Nine videos with an ad after the 4th and the 8th give 9 + 2 = 11 positions. No third ad
        // appears, because only v8 follows the second one.
        assertEquals(11, wrapper.getItemCount());
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Null marks an ad. Position 5 shows v4 because one ad precedes it, and position 10 shows
        // v8 after two ads.
        String[] expected = {"v0", "v1", "v2", "v3", null, "v4", "v5", "v6", "v7", null, "v8"};
        for (int position = 0; position < expected.length; position++) {
            assertEquals(expected[position] == null, wrapper.isAdPosition(position));
            if (expected[position] != null) {
                // Holders are created and bound by hand through a bare parent, so every non-ad
                // position is checked without laying out a list.
                RecyclerView.ViewHolder holder = wrapper.createViewHolder(parent, wrapper.getItemViewType(position));
                wrapper.bindViewHolder(holder, position);
                assertEquals(expected[position], ((TextView) holder.itemView.findViewById(R.id.txtTitle)).getText().toString());
            }
        }
    }

    @Test
    public void recreatedCategoryScreenKeepsItsCategory() throws Exception {
        // recreate() takes the activity through a configuration change, so the new instance must
        // still show Sad_Status and its videos.
        ActivityController<CatA> controller = Robolectric.buildActivity(CatA.class, new Intent().putExtra("video_id", "Sad_Status")).setup();
        controller.recreate();
        CatA catA = controller.get();
        RecyclerView list = catA.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Sad_Status", ((TextView) catA.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(rows(list).contains("Sad Status 2"));
    }
}
