/*
 * Holds no state and does nothing; the constructor ignores its context.
 */
package gujarati.video.song.NEW;

import android.content.Context;

public class PrefManager {

    public PrefManager(Context context) {
    }
}
