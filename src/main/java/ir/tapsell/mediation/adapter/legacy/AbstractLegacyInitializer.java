/*
 * Plugs the Legacy ad network into the mediation framework. buildComponent finds the shared
 * ServiceList, stores it and the core component in static fields of AppUtils, and returns a new
 * LegacyComponentImpl. initialize then starts the Tapsell SDK with the configured key. It reports
 * to the init listener either a registry built by the subclass's createAdapterRegistry or a
 * failure. The only thing a subclass must supply is that registry.
 */
package ir.tapsell.mediation.adapter.legacy;

import adapters.AdapterRegistry;

import android.app.Application;
import android.content.Context;

import app.core.CoreComponent;

import app.core2.ComponentRegistry2;

import adapter.InitListener;

import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig;
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException;
import ir.tapsell.sdk.Tapsell;

import kotlin.Unit;

import legacy.LegacyComponentImpl;

import app.mediator.Mediator;

import app.session2.ServiceList;

import app.utils.AppUtils;

import app.mediation.AdNetworkInitializerBase;

public abstract class AbstractLegacyInitializer extends AdapterInitializer<LegacyComponentImpl> {
    public final AdNetworks.AdNetwork adNetwork = AdNetworks.AdNetwork.Legacy;
    public final Class componentType = LegacyComponentImpl.class;

    @Override
    public final AdNetworks.AdNetwork getAdNetwork() {
        return adNetwork;
    }

    @Override
    public final Class<LegacyComponentImpl>
    getComponentType() {
        return componentType;
    }

    @Override
    public final LegacyComponentImpl buildComponent(
            CoreComponent coreComponent, Mediator mediator
    ) throws ComponentNotAvailableException {
        ServiceList services = (ServiceList) ComponentRegistry2.findInstance(ServiceList.class);
        // Without a ServiceList the component cannot be built, so the exception is thrown before
        // any static field in AppUtils is written.
        if (services == null) {
            throw new ComponentNotAvailableException("Could not obtain Tapsell component ".concat("Session"));
        }
        // These statics are overwritten on every successful build, so later code that reads
        // AppUtils sees the values from the most recent build.
        AppUtils.coreComponent = coreComponent;
        AppUtils.services = services;
        return new LegacyComponentImpl();
    }

    @Override
    public final void initialize(
            Context context, AdNetworkConfig config, InitListener initListener
    ) {
        Object applicationContext = context.getApplicationContext();
        // Tapsell.initialize accepts only an Application, so an application context of any other
        // type is treated the same as a missing one.
        boolean z = applicationContext instanceof Application;
        Object obj = null;
        if (!z) {
            applicationContext = null;
        }
        if (applicationContext != null) {
            // The SDK is started before the registry is created and reported.
            Tapsell.initialize((Application) applicationContext, config.key);
            AdapterRegistry createAdapterRegistry = createAdapterRegistry();
            ((AdNetworkInitializerBase) initListener).reportSuccess(createAdapterRegistry);
            obj = Unit.INSTANCE;
        }
        // obj is set only at the end of the success branch, so the failure report runs only when
        // no Application was found.
        if (obj == null) {
            ((AdNetworkInitializerBase) initListener).reportFailure("Could not get application context needed to initialize.");
        }
    }

    public abstract AdapterRegistry createAdapterRegistry();
}
