// Stand-in for a Kotlin runtime helper under its short name (not in the served stdlib under this
// name): a mutable int cell shared between a lambda and its caller.
package kotlin.jvm.internal;

public final class q_2 {
    public int element;
}
