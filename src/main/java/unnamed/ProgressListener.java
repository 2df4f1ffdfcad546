/*
 * Listener base class whose finish, progress and state-change callbacks do nothing by default.
 */
package unnamed;

public abstract class ProgressListener {
    public void onFinished(final int result) {}

    public void onProgress(final int state,
                           final float progress,
                           final int remainingTime) {}

    public void onStateChanged(final int newState) {}
}
