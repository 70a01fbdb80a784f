package ir.tapsell.mediation.network.model;

import ac.v_2;

import ir.tapsell.mediation.adnetwork.AdOptions;

import java.io.IOException;
import java.lang.reflect.Constructor;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

import time.Duration;

/**
 * Moshi-style adapter for RawAdNetworkAdConfig.Native, read and written as one JSON object with
 * the keys adNetwork, zoneId, gapTime, timeout, nativeVideoOnly and options.
 */
public final class RawAdNetworkAdConfig_NativeJsonAdapter extends q_2 {
    public final a_2 options;
    public final q_2 stringAdapter;
    public final q_2 durationAdapter;
    public final q_2 booleanAdapter;
    public final q_2 nativeOptionsAdapter;
    public volatile Constructor constructorRef;

    public RawAdNetworkAdConfig_NativeJsonAdapter(j0_2 moshi) {
        // The order of these names fixes the indexes 0 to 5 tested in b. Reordering one without
        // the other puts values into the wrong fields.
        this.options = a_2.m("adNetwork", "zoneId", "gapTime", "timeout", "nativeVideoOnly", "options");
        v_2 annotations = v_2.a;
        // One adapter serves both String keys and one serves both Duration keys. The last argument
        // names only the first property that uses it.
        this.stringAdapter = moshi.b(String.class, annotations, "adNetwork");
        this.durationAdapter = moshi.b(Duration.class, annotations, "gapTime");
        this.booleanAdapter = moshi.b(Boolean.TYPE, annotations, "nativeVideoOnly");
        this.nativeOptionsAdapter = moshi.b(AdOptions.Native.class, annotations, "options");
    }

    @Override
    public final Object b(o9.v_2 reader) {
        try {
            // Starts as FALSE, not null, because newInstance cannot pass null for the primitive
            // boolean parameter. It stays FALSE when the key is absent.
            Boolean nativeVideoOnly = Boolean.FALSE;
            reader.d();
            String adNetwork = null;
            String zoneId = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions.Native nativeOptions = null;
            // Mask of defaulted constructor parameters, with every bit set at first. Bit 4 (16) is
            // nativeVideoOnly and bit 5 (32) is options.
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
                        nativeVideoOnly = (Boolean) this.booleanAdapter.b(reader);
                        if (nativeVideoOnly == null) {
                            throw e.l("nativeVideoOnly", "nativeVideoOnly", reader);
                        }
                        // Clears bit 4: -1 & -17 == -17.
                        i &= -17;
                    } else if (index == 5) {
                        nativeOptions = (AdOptions.Native) this.nativeOptionsAdapter.b(reader);
                        if (nativeOptions == null) {
                            throw e.l("options_", "options", reader);
                        }
                        // Clears bit 5. With both keys read, -1 & -17 & -33 == -49, which is the
                        // value tested after the loop.
                        i &= -33;
                    }
                } else {
                    // Keys with no match store nothing and leave the mask unchanged.
                    reader.m0();
                    reader.n0();
                }
            }
            reader.B();
            // Every defaulted property was read, so the primary constructor can be used directly.
            if (i == -49) {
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
                return new RawAdNetworkAdConfig.Native(adNetwork, zoneId, gapTime, timeout, nativeVideoOnly.booleanValue(), nativeOptions);
            }
            // The lookup is cached lazily without a lock. Two threads may both run it, and either
            // result is kept.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = RawAdNetworkAdConfig.Native.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, Boolean.TYPE, AdOptions.Native.class, Integer.TYPE, e.c);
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
                // Here i is -1, -17 or -33, depending on which of the two defaulted keys were
                // read.
                Object instance = constructor.newInstance(adNetwork, zoneId, gapTime, timeout, nativeVideoOnly, nativeOptions, Integer.valueOf(i), null);
                return (RawAdNetworkAdConfig.Native) instance;
            }
        } catch (Throwable throwable) {
            // Checked reflection errors are passed on unchecked.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void f(b0_2 writer, Object value) throws IOException {
        RawAdNetworkAdConfig.Native nativeR = (RawAdNetworkAdConfig.Native) value;
        if (nativeR != null) {
            writer.d();
            writer.S("adNetwork");
            this.stringAdapter.f(writer, nativeR.adNetwork);
            writer.S("zoneId");
            this.stringAdapter.f(writer, nativeR.zoneId);
            writer.S("gapTime");
            this.durationAdapter.f(writer, nativeR.gapTime);
            writer.S("timeout");
            this.durationAdapter.f(writer, nativeR.timeout);
            writer.S("nativeVideoOnly");
            Boolean nativeVideoOnly = nativeR.nativeVideoOnly;
            this.booleanAdapter.f(writer, nativeVideoOnly);
            writer.S("options");
            this.nativeOptionsAdapter.f(writer, nativeR.options);
            writer.O();
            return;
        }
        // A null value writes nothing to writer.
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 49 is the length of the string that follows.
        return qb.q_2.a(49, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Native)");
    }

    /**
     * The cast to T is erased, so the Throwable is rethrown as it is, checked or not. The return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
