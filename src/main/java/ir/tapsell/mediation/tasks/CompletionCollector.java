package ir.tapsell.mediation.tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Collects the indices of finished parts of a job; the listeners in c are called with d once all
 * count parts are in e.
 */
public final class CompletionCollector {

    public final int count;

    public final ArrayList<Function1<Object, Unit>> c = new ArrayList<>();

    public Object d;

    public final LinkedHashSet<Integer> e = new LinkedHashSet<>();

    public CompletionCollector(int count) {
        this.count = count;
    }
}
