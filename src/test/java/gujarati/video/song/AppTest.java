/*
 * Base for Robolectric tests that run the app against a local stub HTTP server. startServer runs
 * before each test: it starts ApiServer once for the whole run and remembers the port then found
 * in http.proxyPort. It sets that port again each time, so a test that called serverRefuses does
 * not affect the next one. The helpers wait on the main looper, count Volley network threads, find
 * Home's fragments and read a RecyclerView's rows as text.
 */
package gujarati.video.song;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import gujarati.video.song.UI.Home;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it survives between tests and ApiServer.start() runs only for the first one.
     */
    protected static String serverPort;

    @Before
    public void startServer() throws Exception {
        if (serverPort == null) {
            ApiServer.start();
            serverPort = System.getProperty("http.proxyPort");
        }
        System.setProperty("http.proxyPort", serverPort);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps the first test's files folder; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Home's counters are static, so each test starts them from 0.
        Home.FBGoogleAds = 0;
        Home.FBGoogleAdsLatest = 0;
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Tries for up to 400 rounds of 25 ms, about 10 s. Each round runs posted main-thread
        // tasks, such as Volley callbacks, before checking again.
        for (int i = 0; i < 400 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Points the app at a server that answers every request with success "0". */
    protected static void serverRefuses() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"success\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Counts the Volley NetworkDispatcher threads currently alive in the JVM.
     */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    protected static <T extends Fragment> T fragment(Home home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // No attached fragment has the type, so the test fails with the type in the message.
        throw new AssertionError(type);
    }

    /** Each row's texts as the adapter binds them; "[ad]" for an ad row. */
    @SuppressWarnings("unchecked")
    protected static List<String> rows(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position without any layout pass, so
            // off-screen rows are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A row whose view contains native_icon_view counts as an ad.
            View ad = holder.itemView.findViewById(R.id.native_icon_view);
            rows.add(ad != null ? "[ad]" : text(holder.itemView).trim());
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            // Walks the views depth first, adding each TextView's text followed by a space; rows
            // trims the final space.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
