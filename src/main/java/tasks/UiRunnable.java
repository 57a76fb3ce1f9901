package tasks;

import app.touch.GameScanTask;

/**
 * UI-thread work posted by a background task. Kind 19, the only one, shows a scan status in the
 * game scan's progress dialog.
 */
public final class UiRunnable implements Runnable {
    public final GameScanTask task;
    public final int kind;
    public final String message;

    public UiRunnable(GameScanTask task, int kind, String message) {
        this.task = task;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        // Touches the dialog, so it must run on the UI thread; kind is never consulted.
        task.progressDialog.setMessage(message);
    }
}
