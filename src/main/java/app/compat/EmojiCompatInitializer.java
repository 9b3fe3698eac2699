/*
 * Loads EmojiCompat metadata on a background thread: load builds a pool of at most one named
 * thread and hands this loader, the callback and that executor to a TaskRunnable. A core size of
 * 0, a 15-second keep-alive and core time-out let the thread end once the queue is empty.
 */
package app.compat;

import android.content.Context;


import app.tasks2.TaskRunnable;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import androidx.emoji2.text.EmojiCompat;
import java.util.concurrent.ThreadFactory;

public final class EmojiCompatInitializer implements EmojiCompat.MetadataRepoLoader {
  public final Context context;

  public EmojiCompatInitializer(Context context) {
    // The application context is kept, so no shorter-lived context is held.
    this.context = context.getApplicationContext();
  }

  public EmojiCompatInitializer(Context context, boolean rawContext) {
    this.context = context;
  }

  @Override
  public void load(final EmojiCompat.MetadataRepoLoaderCallback appInit) {
    ThreadFactory threadFactory = runnable -> new Thread(runnable, "EmojiCompatInitializer");
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1,
            15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), threadFactory);
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    threadPoolExecutor.execute(
            new TaskRunnable(this, appInit, threadPoolExecutor, 4));
  }
}
