package ir.tapsell.mediation.network.model;

import ac.v_2;

import adoptions.AdOptions;

import java.io.IOException;
import java.lang.reflect.Constructor;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

import time.Duration;

/**
 * Moshi-style adapter for RawAdNetworkAdConfig.Rewarded, read and written as one JSON object with
 * the keys adNetwork, zoneId, gapTime, timeout and options.
 */
public final class RawAdNetworkAdConfig_RewardedJsonAdapter extends q_2 {
    public final a_2 options;
    public final q_2 stringAdapter;
    public final q_2 durationAdapter;
    public final q_2 adOptionsAdapter;
    public volatile Constructor constructorRef;

    public RawAdNetworkAdConfig_RewardedJsonAdapter(j0_2 moshi) {
        // The order of these names fixes the indexes 0 to 4 tested in b. Reordering one without
        // the other puts values into the wrong fields.
        this.options = a_2.m("adNetwork", "zoneId", "gapTime", "timeout", "options");
        v_2 annotations = v_2.a;
        // One adapter serves both String keys and one serves both Duration keys. The last argument
        // names only the first property that uses it.
        this.stringAdapter = moshi.b(String.class, annotations, "adNetwork");
        this.durationAdapter = moshi.b(Duration.class, annotations, "gapTime");
        this.adOptionsAdapter = moshi.b(AdOptions.class, annotations, "options");
    }

    @Override
    public final Object b(o9.v_2 reader) {
        try {
            reader.d();
            String adNetwork = null;
            String zoneId = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions adOptions = null;
            // Mask of defaulted constructor parameters, with every bit set at first. Bit 4 (16)
            // stands for the fifth parameter, options.
            int i = -1;
            while (reader.Q()) {
                int index = reader.k0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        adNetwork = (String) this.stringAdapter.b(reader);
                        // A JSON null fails here at once. An absent key is caught only after the
                        // loop.
                        if (adNetwork == null) {
                            throw e.l("adNetwork", "adNetwork", reader);
                        }
                    } else if (index == 1) {
                        zoneId = (String) this.stringAdapter.b(reader);
                        if (zoneId == null) {
                            throw e.l("zoneId", "zoneId", reader);
                        }
                    } else if (index == 2) {
                        gapTime = (Duration) this.durationAdapter.b(reader);
                        if (gapTime == null) {
                            throw e.l("gapTime", "gapTime", reader);
                        }
                    } else if (index == 3) {
                        timeout = (Duration) this.durationAdapter.b(reader);
                        if (timeout == null) {
                            throw e.l("timeout", "timeout", reader);
                        }
                    } else if (index == 4) {
                        adOptions = (AdOptions) this.adOptionsAdapter.b(reader);
                        if (adOptions == null) {
                            throw e.l("options_", "options", reader);
                        }
                        // Clears bit 4: -1 & -17 == -17, so the fast path below runs only when
                        // options was present.
                        i &= -17;
                    }
                } else {
                    // Keys with no match store nothing and leave the mask unchanged.
                    reader.m0();
                    reader.n0();
                }
            }
            reader.B();
            // Every defaulted property was read, so the primary constructor can be used directly.
            if (i == -17) {
                if (adNetwork == null) {
                    throw e.f("adNetwork", "adNetwork", reader);
                }
                if (zoneId == null) {
                    throw e.f("zoneId", "zoneId", reader);
                }
                if (gapTime == null) {
                    throw e.f("gapTime", "gapTime", reader);
                }
                if (timeout == null) {
                    throw e.f("timeout", "timeout", reader);
                }
                return new RawAdNetworkAdConfig.Rewarded(adNetwork, zoneId, gapTime, timeout, adOptions);
            }
            // The lookup is cached lazily without a lock. Two threads may both run it, and either
            // result is kept.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = RawAdNetworkAdConfig.Rewarded.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, AdOptions.class, Integer.TYPE, e.c);
                this.constructorRef = constructor;
            }
            // These are the same required checks as the fast path, so both paths reject the same
            // input.
            if (adNetwork == null) {
                throw e.f("adNetwork", "adNetwork", reader);
            } else if (zoneId == null) {
                throw e.f("zoneId", "zoneId", reader);
            } else if (gapTime == null) {
                throw e.f("gapTime", "gapTime", reader);
            } else if (timeout == null) {
                throw e.f("timeout", "timeout", reader);
            } else {
                // Here i is always -1, since options is the only key that clears a bit, and
                // adOptions is still null.
                Object instance = constructor.newInstance(adNetwork, zoneId, gapTime, timeout, adOptions, Integer.valueOf(i), null);
                return (RawAdNetworkAdConfig.Rewarded) instance;
            }
        } catch (Throwable throwable) {
            // Checked reflection errors are passed on unchecked.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void f(b0_2 writer, Object value) throws IOException {
        RawAdNetworkAdConfig.Rewarded rewarded = (RawAdNetworkAdConfig.Rewarded) value;
        if (rewarded != null) {
            writer.d();
            writer.S("adNetwork");
            this.stringAdapter.f(writer, rewarded.adNetwork);
            writer.S("zoneId");
            this.stringAdapter.f(writer, rewarded.zoneId);
            writer.S("gapTime");
            this.durationAdapter.f(writer, rewarded.gapTime);
            writer.S("timeout");
            this.durationAdapter.f(writer, rewarded.timeout);
            writer.S("options");
            this.adOptionsAdapter.f(writer, rewarded.options);
            writer.O();
            return;
        }
        // A null value writes nothing to writer.
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 51 is the length of the string that follows.
        return qb.q_2.a(51, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Rewarded)");
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown as it is, checked or not. The return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
