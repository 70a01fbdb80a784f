/*
 * Pairs a name with any value; neither is checked for null.
 */
package registry;

public final class RegisteredEntry {
    public final String name;
    public final Object value;

    public RegisteredEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
