package io.elbevia.sdk.core.internal

/** Logs [owner] in again and returns whether it succeeded. */
internal suspend fun flushCoroutine(owner: AuthRepository) = owner.tryAuthenticate()
