package app.compat;

import android.content.Context;

import androidx.emoji2.text.i_2;

import app.tasks2.TaskRunnable;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiCompatInitializer implements i_2 {
  public final Context context;

  /**
   * Keeps the application context, so the work scheduled later does not hold the caller's context.
   */
  public EmojiCompatInitializer(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Stores the context unchanged; the boolean only selects this overload.
   */
  public EmojiCompatInitializer(Context context, boolean rawContext) {
    this.context = context;
  }

  @Override
  public void a(final androidx.activity.result.c appInit) {
    androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
    // With zero core threads, at most one thread and core timeout allowed, the single worker exits
    // after 15 seconds idle.
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1,
            15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), threadFactory);
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    threadPoolExecutor.execute(
            new TaskRunnable(this, appInit, threadPoolExecutor, 4));
  }
}
