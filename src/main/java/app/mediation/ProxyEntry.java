/*
 * SubComponent subtype that passes its three strings and list straight to the superclass.
 */
package app.mediation;

import app.startup.SubComponent;

import java.util.List;

public final class ProxyEntry extends SubComponent {
    public ProxyEntry(String str, String str2, String str3, List list) {
        super(str, str2, str3, list);
    }
}
