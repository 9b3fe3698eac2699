package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the callback that emoji2's EmojiCompatInitializer.BackgroundDefaultLoader hands to the
 * font config's loader (an anonymous class the library doesn't expose), used by the inline copy of that
 * loader in app.tasks2.TaskRunnable: it passes the loaded repository or the failure on to the caller's
 * callback, then shuts the loading executor down. It sits in emoji2's package because that copy reaches
 * the config's loader, which emoji2 1.0.0 keeps package-private (its getter is protected): loader(config).
 */
public class k_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public k_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public static EmojiCompat.MetadataRepoLoader loader(EmojiCompat.Config config) {
        return config.mMetadataLoader;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
