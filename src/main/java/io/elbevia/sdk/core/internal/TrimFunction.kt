package io.elbevia.sdk.core.internal

// Trims leading and trailing whitespace.
internal val TrimFunction = { s: String -> s.trim() }
