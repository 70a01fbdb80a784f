/*
 * Keeps a synchronized AdRequest-to-AdImpression map. Snapshot copies it under its lock before
 * mapping values.
 */
package app.registry

import androidx.media3.common.x_2
import java.util.Collections

internal object RequestRegistry {
    val cache =Collections.synchronizedMap(mutableMapOf<AdRequest, AdImpression>())

    suspend fun snapshot() = synchronized(cache) { cache.toMap() }.mapValues {
        x_2.c()
    }
}
