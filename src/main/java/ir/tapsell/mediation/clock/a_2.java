package ir.tapsell.mediation.clock;

import app.timing.TrustedTimeHolder;

import kotlin.Lazy;

/**
 * The SDK clock: a holds the trusted time source, c the synced clock (app.clock.ClockHolder),
 * created on first use.
 */
public final class a_2 {
    public final TrustedTimeHolder a;
    public final Lazy c;

    public a_2(TrustedTimeHolder a, Lazy c) {
        this.a = a;
        this.c = c;
    }
}
