/*
 * Delivers the absolute path of the saved thumbnail file to the task's callback; ThumbnailTask
 * posts this to the main thread.
 */
package unnamed;

import java.io.File;

public class ThumbnailSuccessCallback implements Runnable {
	public final ThumbnailTask task;
	public final File file;

	public ThumbnailSuccessCallback(ThumbnailTask thumbnailTask, File file) {
		this.task = thumbnailTask;
		this.file = file;
	}

	@Override
	public void run() {
		task.callback.onResult(file.getAbsolutePath());
	}
}
