package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for a block of the analytics rule scripts (not served on Maven Central): its
 * statements by index.
 */
public class d_2 implements n_2 {
    private final List<n_2> statements = new ArrayList<>();

    public d_2(List<n_2> statements) {
        this.statements.addAll(statements);
    }

    /** The statement indexes, in order. */
    public Iterator<Integer> k() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) {
            indexes.add(i);
        }
        return indexes.iterator();
    }

    public n_2 m(int index) {
        return statements.get(index);
    }
}
