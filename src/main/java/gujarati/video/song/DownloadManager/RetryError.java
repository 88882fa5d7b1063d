/*
 * Checked exception signalling that retrying must stop, carrying either a fixed message or a
 * wrapped cause.
 */
package gujarati.video.song.DownloadManager;

public class RetryError extends Exception {
    public RetryError(){
        super("Maximum retry exceeded");
    }

    public RetryError(Throwable cause){
        super(cause);
    }

}
