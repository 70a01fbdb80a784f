/*
 * Holds two static collections shared across the mediator: the descriptor of every AdNetworks enum
 * value, built once in enum order when the class loads, and an insertion-ordered set of pending
 * networks that starts empty.
 */
package app.mediation;

import ir.tapsell.mediation.adnetwork.AdNetworks;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class AdNetworkRegistry2 {
    public static final ArrayList descriptors;
    public static final LinkedHashSet pendingAdNetworks;

    static {
        AdNetworks[] values = AdNetworks.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (AdNetworks adNetworks : values) {
            arrayList.add(adNetworks.getDescriptor());
        }
        descriptors = arrayList;
        pendingAdNetworks = new LinkedHashSet();
    }
}
