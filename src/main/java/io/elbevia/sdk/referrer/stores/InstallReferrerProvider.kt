package io.elbevia.sdk.referrer.stores

import android.content.Context
import io.elbevia.sdk.referrer.ReferrerInfo
import io.elbevia.sdk.referrer.utils.CustomLogger

/**
 * One app store's source of the install referrer.
 */
internal interface InstallReferrerProvider {
    suspend fun getInstallReferrer(context: Context, logger: CustomLogger): ReferrerInfo?
}
