package ir.tapsell.mediation.billboard.ad.callback;

import ac.v_2;

import java.io.IOException;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.billboard2.BillboardUtils;

/**
 * Same mapping as the Click adapter, but it builds Callback.Closure. Every one of the five keys is
 * required and non-null.
 */
public final class Callback_ClosureJsonAdapter extends q_2 {
    public final s0.a_2 options;
    public final q_2 stringAdapter;
    public final q_2 intAdapter;
    public final q_2 booleanAdapter;

    public Callback_ClosureJsonAdapter(j0_2 moshi) {
        // Index order matters: the switch reads 0 as tag through 4 as failureReport.
        options = s0.a_2.m("tag", "url", "tryCount", "successReport", "failureReport");
        stringAdapter = moshi.b(String.class, v_2.a, "tag");
        intAdapter = moshi.b(int.class, v_2.a, "tryCount");
        booleanAdapter = moshi.b(boolean.class, v_2.a, "successReport");
    }

    @Override
    public final Object b(o9.v_2 reader) {
        reader.d();
        String str = null;
        String str2 = null;
        Integer num = null;
        Boolean bool = null;
        Boolean bool2 = null;
        while (reader.Q()) {
            switch (reader.k0(options)) {
                // Nothing is stored for index -1, so it cannot affect the result.
                case -1:
                    reader.m0();
                    reader.n0();
                    break;
                case 0:
                    str = (String) stringAdapter.b(reader);
                    // An explicit null fails immediately rather than waiting for the end of the
                    // object.
                    if (str == null) {
                        throw e.l("tag", "tag", reader);
                    }
                    break;
                case 1:
                    str2 = (String) stringAdapter.b(reader);
                    if (str2 == null) {
                        throw e.l("url", "url", reader);
                    }
                    break;
                case 2:
                    num = (Integer) intAdapter.b(reader);
                    if (num == null) {
                        throw e.l("tryCount", "tryCount", reader);
                    }
                    break;
                case 3:
                    bool = (Boolean) booleanAdapter.b(reader);
                    if (bool == null) {
                        throw e.l("successReport", "successReport", reader);
                    }
                    break;
                case 4:
                    bool2 = (Boolean) booleanAdapter.b(reader);
                    if (bool2 == null) {
                        throw e.l("failureReport", "failureReport", reader);
                    }
            }
        }
        // After the object closes, a null local means the key was absent. Checks follow field
        // order, so the earliest missing key is named.
        reader.B();
        if (str == null) {
            throw e.f("tag", "tag", reader);
        }
        if (str2 == null) {
            throw e.f("url", "url", reader);
        }
        if (num == null) {
            throw e.f("tryCount", "tryCount", reader);
        }
        int i = num;
        if (bool == null) {
            throw e.f("successReport", "successReport", reader);
        }
        boolean z = bool;
        if (bool2 != null) {
            // 0 fills the marker slot, which Callback's constructor discards.
            return new Callback.Closure(str, str2, i, z, bool2, 0);
        }
        throw e.f("failureReport", "failureReport", reader);
    }

    @Override
    public final void f(b0_2 writer, Object value) throws IOException {
        Callback.Closure closure = (Callback.Closure) value;
        if (closure != null) {
            writer.d();
            writer.S("tag");
            stringAdapter.f(writer, closure.tag);
            writer.S("url");
            stringAdapter.f(writer, closure.url);
            writer.S("tryCount");
            intAdapter.f(writer, Integer.valueOf(closure.tryCount));
            writer.S("successReport");
            // successReport's name is already written. Its value goes to the helper with the name
            // failureReport, and failureReport's value follows on the next line. Keep this
            // sequence if fields are reordered.
            BillboardUtils.writeBooleanAndName(closure.successReport, booleanAdapter, writer, "failureReport");
            booleanAdapter.f(writer, Boolean.valueOf(closure.failureReport));
            writer.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 38 equals the length of "GeneratedJsonAdapter(Callback.Closure)", two more than Click's
        // 36.
        return BillboardUtils.describe(38, "GeneratedJsonAdapter(Callback.Closure)");
    }
}
