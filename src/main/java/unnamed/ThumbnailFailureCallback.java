/*
 * Delivers a null result to the thumbnail task's callback, meaning no thumbnail was produced.
 */
package unnamed;

public class ThumbnailFailureCallback implements Runnable {
	public final ThumbnailTask task;

	public ThumbnailFailureCallback(ThumbnailTask thumbnailTask) {
		this.task = thumbnailTask;
	}

	@Override
	public void run() {
		task.callback.onResult(null);
	}
}
