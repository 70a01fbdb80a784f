package ir.tapsell.mediation.sentry.model;

import ac.v_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import app.util.Strings;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

/**
 * Adapter for Header2Model. type and content_type may both be absent, and Header2Model's defaults
 * then apply. A key present with an explicit null still fails.
 */
public final class Header2ModelJsonAdapter extends q_2 {
    public final a_2 options = a_2.m("type", "content_type");
    public final q_2 stringAdapter;
    public volatile Constructor constructorRef;

    public Header2ModelJsonAdapter(j0_2 moshi) {
        this.stringAdapter = moshi.b(String.class, v_2.a, "type");
    }

    @Override
    public final Object b(o9.v_2 jsonReader) {
        try {
            jsonReader.d();
            String type = null;
            // Bit 1 tracks type and bit 2 tracks contentType. Each bit is cleared once its key has
            // been read.
            int mask0 = -1;
            String contentType = null;
            while (jsonReader.Q()) {
                switch (jsonReader.k0(this.options)) {
                    case -1:
                        jsonReader.m0();
                        jsonReader.n0();
                        break;
                    case 0: {
                        type = (String) this.stringAdapter.b(jsonReader);
                        if (type == null) {
                            throw e.l("type", "type", jsonReader);
                        }
                        mask0 &= ~1;
                        break;
                    }
                    case 1: {
                        contentType = (String) this.stringAdapter.b(jsonReader);
                        if (contentType == null) {
                            throw e.l("contentType", "content_type", jsonReader);
                        }
                        mask0 &= ~2;
                        break;
                    }
                }
            }
            jsonReader.B();
            // All properties with defaults were present: use the primary constructor
            if (mask0 == -4) {
                // -4 is -1 with bits 1 and 2 cleared, so both keys were read and the plain
                // constructor runs. requireNonNull cannot fail here, because a null value already
                // threw in the loop.
                return new Header2Model(Objects.requireNonNull(type), Objects.requireNonNull(contentType));
            } else {
                // The constructor is cached in a volatile field so the reflective lookup normally
                // happens once per adapter. Concurrent first calls just repeat the lookup.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is the two fields, then the int mask, then a trailing marker
                    // parameter. It must change whenever Header2Model's fields change.
                    constructor = Header2Model.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, e.c);
                    this.constructorRef = constructor;
                    constructor.getClass();
                }
                // Fields still flagged in mask0 are passed as null and replaced by their defaults.
                Object value = constructor.newInstance(type, contentType, Integer.valueOf(mask0), null);
                value.getClass();
                return (Header2Model) value;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void f(b0_2 jsonWriter, Object obj) throws IOException {
        Header2Model value_ = (Header2Model) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.d();
        jsonWriter.S("type");
        this.stringAdapter.f(jsonWriter, value_.type);
        jsonWriter.S("content_type");
        this.stringAdapter.f(jsonWriter, value_.contentType);
        jsonWriter.O();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(34, "GeneratedJsonAdapter(Header2Model)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
