// Stand-in for the Kotlin runtime's Result box under its short name (the served stdlib's Result
// has no public constructor): holds a suspend function's boxed result.
package kotlin;

public final class h_2 {
    public final Object value;

    public h_2(Object value) {
        this.value = value;
    }
}
