package io.elbevia.sdk.core.internal

/** Runs [AuthRepository.flush] for [owner] and returns its result. */
internal suspend fun flushCoroutine(owner: AuthRepository) = AuthRepository.flush(owner)
