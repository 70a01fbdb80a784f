// Stand-in for an id sync request of AppMetrica's id sync module (not in the served AppMetrica 7.6.0).
package io.appmetrica.analytics.idsync.impl;

public final class G {
}
