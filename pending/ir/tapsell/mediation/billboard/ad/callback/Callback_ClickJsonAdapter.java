package ir.tapsell.mediation.billboard.ad.callback;

import ac.v_2;

import java.io.IOException;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.billboard2.BillboardUtils;

/**
 * Maps Callback.Click to a JSON object with keys tag, url, tryCount, successReport and
 * failureReport. All five must appear, and none may be null.
 */
public final class Callback_ClickJsonAdapter extends q_2 {
    public final s0.a_2 options;
    public final q_2 stringAdapter;
    public final q_2 intAdapter;
    public final q_2 booleanAdapter;

    public Callback_ClickJsonAdapter(j0_2 moshi) {
        // The switch below depends on this order: index 0 is tag, up to 4 for failureReport.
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
                // Index -1 stores nothing, so nothing read here reaches the result.
                case -1:
                    reader.m0();
                    reader.n0();
                    break;
                case 0:
                    str = (String) stringAdapter.b(reader);
                    // A key that is present but null fails at once, before the rest of the object
                    // is read.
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
        // Any local still null here means its key never appeared. The checks run in field order,
        // so the first missing key is the one reported.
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
            // The trailing 0 is the marker that Callback's constructor ignores.
            return new Callback.Click(str, str2, i, z, bool2, 0);
        }
        throw e.f("failureReport", "failureReport", reader);
    }

    @Override
    public final void f(b0_2 writer, Object value) throws IOException {
        Callback.Click click = (Callback.Click) value;
        if (click != null) {
            writer.d();
            writer.S("tag");
            stringAdapter.f(writer, click.tag);
            writer.S("url");
            stringAdapter.f(writer, click.url);
            writer.S("tryCount");
            intAdapter.f(writer, Integer.valueOf(click.tryCount));
            writer.S("successReport");
            // successReport's name is already out. The helper is handed its value along with the
            // name failureReport, whose value is written next. Keep this pairing if fields move.
            BillboardUtils.writeBooleanAndName(click.successReport, booleanAdapter, writer, "failureReport");
            booleanAdapter.f(writer, Boolean.valueOf(click.failureReport));
            writer.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 36 is the length of "GeneratedJsonAdapter(Callback.Click)".
        return BillboardUtils.describe(36, "GeneratedJsonAdapter(Callback.Click)");
    }
}
