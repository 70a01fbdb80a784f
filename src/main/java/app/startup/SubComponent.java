/*
 * Immutable record holding an ad unit id, a label, an optional version and a list of sub-component
 * names.
 */
package app.startup;

import kotlin.collections.EmptyList;

import java.util.List;

public class SubComponent {

    public final String adUnitId;
    public final String label;
    public final List<String> subComponents;
    public final String version;

    public SubComponent(String adUnitId, String label, String version, List<String> subComponents) {
        this.adUnitId = adUnitId;
        this.label = label;
        this.subComponents = subComponents;
        this.version = version;
    }

    /**
     * Bit 4 of flags replaces the given list with an empty one, and version is always null; for
     * example flags 4 ignores subComponents entirely.
     */
    public SubComponent(String adUnitId, String label, List subComponents, int flags) {
        this(adUnitId, label, (String) null, (flags & 4) != 0 ? EmptyList.INSTANCE : subComponents);
    }
}
