/*
 * Serves two roles chosen by kind: a Dagger provider whose get only builds for kind 4, throwing
 * IllegalStateException that names any other kind, and a mutable builder whose public fields
 * callers fill before b() turns them into an Event. b() never looks at kind or sources, and get
 * never looks at the builder fields.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.Map;

import app.context.ContextHolder;
import app.core2.ConfigSource;
import app.core2.PrefsHolder;
import app.fid.FidStore;
import app.mediation.AdNetworkConfigRepository;
import app.mediation.FillStore;
import dagger.internal.Provider;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import ir.tapsell.mediation.report.ReportRepository;

import transport.EncodedPayload;
import transport.Event;

/**
 * Kind 1: builds a stored event field by field; b() checks that every required field is set.
 * Kind 4: provides the mediator's report repository from the seven providers it was given.
 */
public final class r4_2 implements Provider<Object> {

    public final int kind;

    /**
     * Builder fields, named by b()'s messages: b autoMetadata, c transportName, e encodedPayload,
     * f eventMillis, g uptimeMillis; b() does not check d and h, so they may stay null.
     */
    public Map<String, String> b;
    public String c;
    public Integer d;
    public EncodedPayload e;
    public Long f;
    public Long g;
    public Integer h;

    /**
     * Set only by the eight-argument constructor, in argument order; get reads them by index, so
     * that order must match ReportRepository's parameter order.
     */
    public Provider[] sources;

    public r4_2(int kind) {
        this.kind = kind;
    }

    public r4_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        // Each argument is cast here, so a non-Provider argument fails with ClassCastException at
        // construction rather than at get.
        this.sources = new Provider[] {(Provider) first, (Provider) second, (Provider) third, (Provider) fourth, (Provider) fifth, (Provider) sixth, (Provider) seventh};
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
                return new ReportRepository((ContextHolder) sources[0].get(), (AdNetworkConfigRepository) sources[1].get(),
                        (ConfigSource) sources[2].get(), (FillStore) sources[3].get(), (FidStore) sources[4].get(),
                        (MoshiFactory) sources[5].get(), (PrefsHolder) sources[6].get());
            default:
                throw new IllegalStateException("No provider role of kind " + kind);
        }
    }

    /**
     * Collects the names of every unset required field before failing, so one exception lists all
     * gaps: with c and f null the message ends " transportName eventMillis".
     */
    public Event b() {
        String missing = "";
        if (c == null) {
            missing = missing + " transportName";
        }
        if (e == null) {
            missing = missing + " encodedPayload";
        }
        if (f == null) {
            missing = missing + " eventMillis";
        }
        if (g == null) {
            missing = missing + " uptimeMillis";
        }
        if (b == null) {
            missing = missing + " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Passes b wrapped as a read-only view.
        return new Event(c, d, e, f, g, Collections.unmodifiableMap(b), h);
    }
}
