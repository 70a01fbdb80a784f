package app.util2;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public final int mode;

  public MainThreadExecutor(int mode) {
    this.mode = mode;
  }

  // Mode 0 posts to the UI thread handler; any other mode runs the task directly.
  @Override
  public void execute(Runnable command) {
    switch (mode) {
      case 0:
        // post() queues the task to run after execute returns; every other mode runs it on the
        // caller's thread.
        Util.postOnUiThread(command);
        return;
      case 1:
        command.run();
        return;
      default:
        command.run();
        return;
    }
  }
}
