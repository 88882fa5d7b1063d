/*
 * Contract for a retry schedule: current timeout, attempts so far, back-off factor, and a retry
 * step that throws RetryError to stop.
 */
package gujarati.video.song.DownloadManager;

public interface  RetryPolicy  {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    float getBackOffMultiplier();

    void retry() throws RetryError;

}
