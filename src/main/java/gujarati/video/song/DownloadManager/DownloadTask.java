/*
 * Makes download attempts one after another on its own thread until a file is fully written or the
 * retry policy gives up. run() calls download(), which opens an HttpURLConnection with the
 * policy's current timeouts, streams the body into the target file and checks its size against
 * Content-Length. Any IOException returns control to run(), which asks the policy for another try.
 * The one RetryPolicy instance is state shared by both methods: retry() counts the attempts and
 * grows the timeout that the next download() reads.
 */
package gujarati.video.song.DownloadManager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import gujarati.video.song.NEW.BaseActivity;
import gujarati.video.song.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's own storage on a background thread, then broadcasts
 * BaseActivity.INTENT_FILTER_DOWNLOAD_COMPLETE with the file's name and the action.
 */
public class DownloadTask extends Thread {

    private final Context context;
    private final String url, fileName;
    private final int action;
    private final RetryPolicy retryPolicy;

    public DownloadTask(Context context, String url, String fileName, int action, RetryPolicy retryPolicy) {
        // Keeps the application context, so the running thread does not hold on to the activity
        // that started it.
        this.context = context.getApplicationContext();
        this.url = url;
        this.fileName = fileName;
        this.action = action;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Each attempt writes the file anew into getFilesDir(), the folder
                // Utility.shareVideo reads from, so a retry starts from an empty file.
                download(new File(context.getFilesDir(), fileName));
                context.sendBroadcast(new Intent(BaseActivity.INTENT_FILTER_DOWNLOAD_COMPLETE)
                        .putExtra(BaseActivity.EXTRA_FILE_NAME, fileName)
                        .putExtra(BaseActivity.EXTRA_ACTION, action));
                return;
            } catch (IOException e) {
                try {
                    retryPolicy.retry();
                } catch (RetryError retryError) {
                    // Toast needs a Looper thread, so the failure message is posted to the main
                    // thread; no broadcast is sent in this case.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
            }
        }
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are read anew on each attempt, so the longer values set by retry() apply to
        // later tries.
        connection.setConnectTimeout(retryPolicy.getCurrentTimeout());
        connection.setReadTimeout(retryPolicy.getCurrentTimeout());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        long length = connection.getContentLength();
        // getContentLength() is -1 when the server sends no length, which skips the check.
        // Otherwise a short body counts as a failure and is retried.
        if (length >= 0 && file.length() != length) {
            throw new IOException("Incomplete download");
        }
    }
}
