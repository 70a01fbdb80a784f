package io.elbevia.sdk.tools.internal

/** Lock guarding the read-compare-write of the stored advertising ids. */
internal object Sentinel
