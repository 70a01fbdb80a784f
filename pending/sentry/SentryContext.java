/*
 * Holder with final fields that gathers the Android context, thread pool, preference store,
 * network client, text processor, storage and Sentry config. Consumers then receive these as one
 * argument instead of seven.
 */
package sentry;

import android.content.Context;
import androidx.emoji2.text.n_2;
import data.provider.DataProvider;
import platform.Storage;
import platform.ThreadPool;
import prefs.PreferenceStore;

public final class SentryContext {

    public final Context context;
    public final ThreadPool threadPool;
    public final PreferenceStore preferences;
    public final DataProvider networkClient;
    public final n_2 textProcessor;
    public final Storage storage;
    public final SentryConfig settings;

    public SentryContext(Context context, ThreadPool threadPool, PreferenceStore preferences,
                         DataProvider networkClient, n_2 textProcessor, Storage storage,
                         SentryConfig settings) {
        // Calling getClass() on each argument throws NullPointerException for any null one.
        // Construction therefore fails before any field is assigned.
        context.getClass();
        threadPool.getClass();
        preferences.getClass();
        networkClient.getClass();
        textProcessor.getClass();
        storage.getClass();
        settings.getClass();
        this.context = context;
        this.threadPool = threadPool;
        this.preferences = preferences;
        this.networkClient = networkClient;
        this.textProcessor = textProcessor;
        this.storage = storage;
        this.settings = settings;
    }
}
