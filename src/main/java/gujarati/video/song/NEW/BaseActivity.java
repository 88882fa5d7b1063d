/*
 * Base screen that creates one PrefManager shared by all subclasses and, only while the screen is
 * in the foreground, listens for a download-complete broadcast. The receiver is registered in
 * onResume and removed in onPause, so broadcasts sent while the screen is paused are not handled
 * here. When one arrives, its action code and file name are passed to Utility.shareVideo. Small
 * helpers wrap toasts, color lookup and the clickable background from Utility.
 */
package gujarati.video.song.NEW;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so the first subclass to reach onCreate creates it and every later one reuses it; it
     * is built from the application context, so it does not keep any single activity alive.
     */
    protected static PrefManager prefManager;
    public static final String INTENT_FILTER_DOWNLOAD_COMPLETE = "gujarati.video.song.complete";
    public static final String EXTRA_FILE_NAME = "file_name";
    public static final String EXTRA_ACTION = "action";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (prefManager == null) {

            prefManager = new PrefManager(getApplicationContext());
        }
    }

    private BroadcastReceiver receiverDownloadComplete = new DownloadCompleteReceiver();

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver( receiverDownloadComplete, new IntentFilter(INTENT_FILTER_DOWNLOAD_COMPLETE) );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; Android throws when a receiver that is not
        // registered is unregistered, so moving either call alone breaks the pairing.
        unregisterReceiver( receiverDownloadComplete );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void showToast(String messageToShow) {

        Toast.makeText(getApplicationContext(), messageToShow, Toast.LENGTH_SHORT).show();
    }

    protected int getColorWrapper(int id) {

        return ContextCompat.getColor(getApplicationContext(), id);
    }

    protected int getClickableBG() {

        return Utility.getClickableBG(this);
    }


    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("myReceiver","myreceivercalled");
            // The action code defaults to 0 when the extra is absent, and the file name is null
            // when its extra is missing.
            Utility.shareVideo(BaseActivity.this, intent.getIntExtra(EXTRA_ACTION, 0), intent.getStringExtra(EXTRA_FILE_NAME));
        }
    }
}
