/*
 * Runs as a single test. It waits for each Home tab to fill, prints its rows grouped by the grid's
 * span count, and lets the main looper and image loading run for about two seconds. It then draws
 * the window into a bitmap saved as PNG.
 */
package gujarati.video.song;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import gujarati.video.song.FragmentVideo.CateFent;
import gujarati.video.song.FragmentVideo.LeFrag;
import gujarati.video.song.UI.Home;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: the server stand-in, then UI.Home; prints each tab row by row and writes target/home.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        for (Class<? extends Fragment> tab : new Class[]{LeFrag.class, CateFent.class}) {
            RecyclerView list = fragment(home, tab).getView().findViewById(R.id.mRecyclerView);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            int span = ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
            List<String> rows = rows(list);
            System.out.println("== " + (tab == LeFrag.class ? "Latest" : "Categories") + " tab");
            // Rows are grouped by span: with span 2 and 14 rows this prints rows 1 to 7, two names
            // each. Math.min keeps a final row short when the count is odd.
            for (int i = 0; i < rows.size(); i += span) {
                System.out.println("row " + (i / span + 1) + ": " + String.join(" | ", rows.subList(i, Math.min(i + span, rows.size()))));
            }
        }
        // Gives Picasso time to put the thumbnails in.
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms advance the paused main looper's clock and also give background
            // threads real time, about 2 seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/home.png");
    }
}
