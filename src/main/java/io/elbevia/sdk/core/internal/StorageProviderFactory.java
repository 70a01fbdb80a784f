/*
 * Returns one shared AuthRepository and creates it on the first request, using double-checked
 * locking on this factory.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import java.util.Objects;

// Lazily creates the shared AuthRepository for the application context.
public final class StorageProviderFactory {
    
    @org.jetbrains.annotations.NotNull()
    public final AuthRepository getDeviceContext(@org.jetbrains.annotations.NotNull()
    Context context) {
        // The fast path reads the static field without locking once the repository exists.
        AuthRepository current = AuthRepository.instance;
        if (current == null) {
            AuthRepository created;
            synchronized (this) {
                // Re-read inside the lock so that a thread that waited does not build a second
                // repository after another thread has set it.
                created = AuthRepository.instance;
                if (created == null) {
                    // Uses the application context, so the repository does not keep the caller's
                    // activity alive.
                    created = new AuthRepository(Objects.requireNonNull(context.getApplicationContext()));
                    AuthRepository.instance = created;
                }
            }
            return created;
        }
        return current;
    }
}
