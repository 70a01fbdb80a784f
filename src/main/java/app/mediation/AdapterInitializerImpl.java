/*
 * Binds an adapter's initializer to the mediator and schedules its initialization after the given
 * delay; results come back through the inherited report methods, which accept only one.
 */
package app.mediation;

import app.core2.TaskExecutors;
import app.dispatch.StartupTask;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import time.Duration;
import app.mediator.Mediator;

public final class AdapterInitializerImpl extends AdNetworkInitializerBase {

    public final AdapterInitializer initializer;
    public final Mediator holder;

    public AdapterInitializerImpl(Mediator holder, AdapterInitializer initializer, Duration delay) {
        this.initializer = initializer;
        this.holder = holder;
        // Set before the task is scheduled so that a report from that task is not dropped.
        isPending = true;
        StartupTask task = new StartupTask(this, 29);
        TaskExecutors.instance.schedule(delay, task);
    }
}
