/*
 * The two appearance states an element can be in.
 */
package billboard;

public enum AppearanceState {
    APPEARED,
    DISAPPEARED
}
