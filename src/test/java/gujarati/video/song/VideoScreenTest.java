/*
 * Tests the VDA video screen, opened with a ModelVideo in "video_id". It checks the title, the
 * VideoView's URI, and the related list of the same category. It also checks the share and
 * WhatsApp buttons, which download the file into the app's files directory before starting
 * anything, and the failed-download path. Screens that depend on HTTP are polled with waitFor.
 * DefaultRetryPolicy and the size labels of RelatedAdapter are checked directly, with no request.
 */
package gujarati.video.song;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import gujarati.video.song.DownloadManager.DefaultRetryPolicy;
import gujarati.video.song.DownloadManager.RetryError;
import gujarati.video.song.FragmentVideo.LeFrag;
import gujarati.video.song.NEW.RelatedAdapter;
import gujarati.video.song.NEW.ModelVideo;
import gujarati.video.song.NEW.VDA;
import gujarati.video.song.UI.Home;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoScreenTest extends AppTest {

    /**
     * Shared by several tests: id "5" names the downloaded file 5.mp4, and its video URL points at
     * media/v2.mp4.
     */
    private static final ModelVideo SAD_2 = new ModelVideo("5", "Sad Status 2", "http://api.example/media/t5.png",
            "http://api.example/media/v2.mp4", "Sad_Status", 2702);

    private static VDA open(ModelVideo video) {
        return Robolectric.buildActivity(VDA.class, new Intent().putExtra("video_id", video)).setup().get();
    }

    /**
     * Polls until an activity start is recorded, since the buttons start theirs only after the
     * download ends. The one-slot array lets the lambda hand back the intent it found.
     */
    private static Intent startedAfterTap(VDA vda, int button) throws InterruptedException {
        vda.findViewById(button).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(vda).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void tappedVideoOpensWithTitleVideoAndRelatedVideos() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView latest = fragment(home, LeFrag.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> latest.getAdapter().getItemCount() == 14);
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ModelVideo video = (ModelVideo) intent.getSerializableExtra("video_id");

        VDA vda = Robolectric.buildActivity(VDA.class, intent).setup().get();
        assertEquals(video.getTitle(), ((TextView) vda.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals(video.getVideoUrl(), shadowOf((VideoView) vda.findViewById(R.id.videoView)).getVideoURIString());
        RecyclerView related = vda.findViewById(R.id.rvRelated);
        // The related list leaves out the opened video: Duet_Video has five videos, so four
        // others, while the three-video categories leave two.
        int others = video.getCategory().equals("Duet_Video") ? 4 : 2;
        // Both the count and the type of row 0 are polled, so the rows are read only once row 0
        // has type 0.
        waitFor(() -> related.getAdapter().getItemCount() == others && related.getAdapter().getItemViewType(0) == 0);
        for (String row : rows(related)) {
            // Each row starts with the category with underscores turned to spaces, ends in a KB
            // size, and never starts with the opened video's title.
            assertTrue(row, row.startsWith(video.getCategory().replace('_', ' ')) && row.endsWith("KB") && !row.startsWith(video.getTitle()));
        }

        // Row 1 must open VDA for the video whose title begins that row's text.
        related.findViewHolderForAdapterPosition(1).itemView.performClick();
        ModelVideo next = (ModelVideo) shadowOf(vda).getNextStartedActivity().getSerializableExtra("video_id");
        assertTrue(rows(related).get(1).startsWith(next.getTitle()));
    }

    @Test
    public void shareDownloadsTheVideoThenOffersItThroughAChooser() throws Exception {
        VDA vda = open(SAD_2);
        Intent chooser = startedAfterTap(vda, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("gujarati.video.song.fileprovider", uri.getAuthority());
        // The copy in the files directory must match the media file on disk byte for byte, so the
        // chooser only comes after a complete download.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/v2.mp4").toPath()),
                Files.readAllBytes(new File(vda.getFilesDir(), "5.mp4").toPath()));
    }

    @Test
    public void whatsAppDownloadsTheVideoThenSendsItToWhatsApp() throws Exception {
        Intent send = startedAfterTap(open(SAD_2), R.id.btnWhatsApp);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Unlike share, this path targets the com.whatsapp package directly instead of going
        // through a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    @Test
    public void downloadThatFailsEndsInTheFailureMessage() throws Exception {
        // No gone.mp4 exists under media, so the request gets a 404. The tap must end in the
        // "Download failed" toast with no activity started.
        VDA vda = open(new ModelVideo("99", "Gone", null, "http://api.example/media/gone.mp4", "Sad_Status", 0));
        vda.findViewById(R.id.btnShare).performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(vda).getNextStartedActivity());
    }

    @Test
    public void retryPolicyGrowsTheTimeoutAndStopsAtItsLimit() throws Exception {
        // Timeout 1000, at most 2 retries, multiplier 1: the asserted 4000 matches a doubling from
        // 1000 to 2000 to 4000 over the two retries.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(1000, 2, 1f);
        policy.retry();
        policy.retry();
        assertEquals(4000, policy.getCurrentTimeout());
        assertEquals(2, policy.getCurrentRetryCount());
        try {
            // A third retry goes past the limit of 2 and must throw RetryError.
            policy.retry();
            fail();
        } catch (RetryError expected) {
            assertEquals("Maximum retry exceeded", expected.getMessage());
        }
    }

    @Test
    public void relatedRowsFormatSizesInBytesKilobytesAndMegabytes() throws Exception {
        ArrayList<ModelVideo> videos = new ArrayList<>();
        // 1023 stays in bytes, 1536 is 1.5 KB, and 5 * 1048576 + 262144 = 5505024 is 5.25 MB.
        for (long size : new long[]{1023, 1536, 5 * 1024 * 1024 + 1024 * 1024 / 4}) {
            videos.add(new ModelVideo("1", "v", null, null, null, size));
        }
        VDA vda = open(SAD_2);
        RecyclerView list = new RecyclerView(vda);
        list.setAdapter(new RelatedAdapter(vda, videos));
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(vda));
        // Row texts come out in list order: title, a space, then the size with its unit and no
        // space before it.
        assertEquals(Arrays.asList("v 1023B", "v 1.5KB", "v 5.25MB"), rows(list));

        File file = new File(vda.getFilesDir(), "size.bin");
        Files.write(file.toPath(), new byte[1536]);
        // getFileSize works from a file on disk and writes "KiB" with a space, unlike the row
        // labels: 1536 bytes give "1.5 KiB".
        assertEquals("1.5 KiB", new RelatedAdapter(vda, videos).getFileSize(file));
        try {
            // A directory in place of a file must raise IllegalArgumentException.
            new RelatedAdapter(vda, videos).getFileSize(vda.getFilesDir());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
