/*
 * Lengthens the timeout on each retry and refuses once the allowed number of retries is used up.
 * Callers read getCurrentTimeout() before each attempt and call retry() after a failure.
 */
package gujarati.video.song.DownloadManager;

public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeout;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backOffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backOffMultiplier) {
        this.currentTimeout = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backOffMultiplier = backOffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public float getBackOffMultiplier() {
        return backOffMultiplier;
    }

    @Override
    public void retry() throws RetryError {
        if (currentRetryCount >= maxNumRetries) {
            throw new RetryError();
        }
        currentRetryCount++;
        // Adds timeout × multiplier, truncated to int. From 30000 with multiplier 1 the timeouts
        // go to 60000, then 120000; with maxNumRetries 2, the third retry() throws.
        currentTimeout += (int) (currentTimeout * backOffMultiplier);
    }
}
