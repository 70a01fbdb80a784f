/*
 * Shared singleton AdOptions that adds no members of its own.
 */
package app.mediation;

import ir.tapsell.mediation.adnetwork.AdOptions;

public final class NoOpCallback implements AdOptions {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
