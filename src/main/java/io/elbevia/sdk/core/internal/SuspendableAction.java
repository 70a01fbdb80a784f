/*
 * Single-method callback taking a forceWrite flag and a continuation, returning the result of a
 * suspending action.
 */
package io.elbevia.sdk.core.internal;

import kotlin.coroutines.Continuation;

public interface SuspendableAction {
    Object execute(boolean forceWrite, Continuation continuation);
}
