/*
 * Holds no state and does nothing; the constructor ignores its context.
 */
package gujarati.video.song.NEW;

import android.content.Context;

public class DatabaseHandler {

    public DatabaseHandler(Context context) {
    }
}
