/*
 * Runs one of three background jobs, chosen by the constructor that built the task and recorded in
 * mode; the six Object fields hold different things in each job. The inventory job asks the owning
 * billing helper for inventory and always ends the callbacks' operation. It then posts the outcome
 * to a Handler unless the helper has been disposed. The bundle job reads user properties from the
 * client's connected service and always hands a Bundle to the receiver. The reference job stores
 * the property list in an AtomicReference and notifies the thread waiting on that reference's
 * monitor.
 */
package app.billing;

import app.runner.TaskRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import app.billing.model.BillingException;
import app.billing.model.BillingResult;
import app.billing.model.ConnectionCallbacks;

import com.google.android.gms.internal.measurement.s0_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.billboard.TrackingRecord;
import app.billboard.LoggerFactory;
import app.billboard.DimensionMath;
import app.billboard.AppIdKey;
import app.billboard.UserProperty;
import app.billboard.ServiceRequest;
import app.billboard.ServiceHost;

import app.billing2.ResultReporter;

import app.core4.TaggedHolder;

public final class BackgroundTask implements Runnable {
    // 0: inventory query, 1: user properties into a bundle, 2: legacy user properties into a reference
    public final int mode;
    /**
     * Mode 0 holds the MarketBillingHelper owner; modes 1 and 2 hold the LoggerFactory client
     * whose service and host are used.
     */
    public final Object object;
    /**
     * Mode 0 passes this flag to queryInventory; modes 1 and 2 pass it to getUserProperties.
     */
    public final boolean value;
    /**
     * Mode 0 holds the SKU list, mode 1 the target string, and mode 2 the AtomicReference that
     * receives the result.
     */
    public final Object logger;
    /**
     * Mode 0 holds the Handler that results are posted to, mode 1 the receiver of the Bundle, and
     * mode 2 the ServiceRequest.
     */
    public final Object resultsPublisher;
    /**
     * Mode 0 holds the ConnectionCallbacks, which may be null; mode 1 holds the filter string and
     * mode 2 the target string.
     */
    public final Object probeSigBytes;
    /**
     * Mode 0 holds the ResultReporter, which run itself does not read; mode 1 holds the
     * ServiceRequest and mode 2 the filter string.
     */
    public final Object retryTask2;

    /**
     * Builds the bundle job (mode 1).
     */
    public BackgroundTask(LoggerFactory client, String target, String filter, ServiceRequest request, boolean value, s0_2 receiver) {
        this.mode = 1;
        this.logger = target;
        this.probeSigBytes = filter;
        this.retryTask2 = request;
        this.value = value;
        this.resultsPublisher = receiver;
        this.object = client;
    }

    /**
     * Builds the reference job (mode 2); target and filter go into different fields than in mode
     * 1.
     */
    public BackgroundTask(LoggerFactory client, AtomicReference resultRef, String target, String filter, ServiceRequest request, boolean value) {
        this.mode = 2;
        this.logger = resultRef;
        this.probeSigBytes = target;
        this.retryTask2 = filter;
        this.resultsPublisher = request;
        this.value = value;
        this.object = client;
    }

    /**
     * Builds the inventory job (mode 0).
     */
    public BackgroundTask(MarketBillingHelper owner, boolean value, List skus, ConnectionCallbacks callbacks, ResultReporter reporter, Handler handler) {
        this.mode = 0;
        this.object = owner;
        this.value = value;
        this.logger = skus;
        this.probeSigBytes = callbacks;
        this.retryTask2 = reporter;
        this.resultsPublisher = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Starts as success, so a normal return from queryInventory keeps code 0;
                // inventory stays null on any failure.
                BillingResult result = new BillingResult(0, "Inventory refresh successful.");
                TaggedHolder inventory = null;
                try {
                    MarketBillingHelper owner = (MarketBillingHelper) this.object;
                    inventory = owner.queryInventory((List) this.logger, this.value);
                } catch (BillingException e) {
                    result = e.result;
                } catch (Exception e) {
                    // Any other exception becomes code -1002 naming its class; an
                    // IllegalStateException, for example, gives "Inventory operation failed:
                    // IllegalStateException".
                    result = new BillingResult(-1002, "Inventory operation failed: ".concat(e.getClass().getSimpleName()));
                } finally {
                    // Runs whether or not the query threw, so the callbacks' operation is ended
                    // before any result is posted.
                    ConnectionCallbacks callbacks = (ConnectionCallbacks) this.probeSigBytes;
                    if (callbacks != null) {
                        callbacks.finishOperation();
                    }
                }
                // Checked after finishOperation, so a disposed helper gets no callback and its
                // result and inventory are dropped.
                if (!((MarketBillingHelper) this.object).disposed) {
                    ((Handler) this.resultsPublisher).post(new TaskRunnable(this, 1, result, inventory));
                }
                return;
            }
            case 1: {
                String filter = (String) this.probeSigBytes;
                String target = (String) this.logger;
                s0_2 receiver = (s0_2) this.resultsPublisher;
                LoggerFactory client = (LoggerFactory) this.object;
                Bundle bundle = new Bundle();
                try {
                    TrackingRecord service = client.service;
                    ServiceHost host = (ServiceHost) client.host;
                    // With no connected service nothing is read; returning here skips
                    // markServiceUsed, but the finally block still sends the empty bundle.
                    if (service == null) {
                        AppIdKey log = host.logger;
                        ServiceHost.requireLogger(log);
                        log.errorLog.log("Failed to get user properties; not connected to service", target, filter);
                        return;
                    }
                    List list = service.getUserProperties(target, filter, this.value, (ServiceRequest) this.retryTask2);
                    Bundle properties = new Bundle();
                    if (list != null) {
                        // Each property is stored under its name as a string, else a long, else a
                        // double. A stringValue of "x" with a longValue of 5 is stored only as
                        // "x", and a property with all three null is left out.
                        for (Object element : list) {
                            UserProperty property = (UserProperty) element;
                            String stringValue = property.stringValue;
                            String name = property.name;
                            if (stringValue != null) {
                                properties.putString(name, stringValue);
                                continue;
                            }
                            Long longValue = property.longValue;
                            if (longValue != null) {
                                properties.putLong(name, longValue);
                                continue;
                            }
                            Double doubleValue = property.doubleValue;
                            if (doubleValue != null) {
                                properties.putDouble(name, doubleValue);
                            }
                        }
                    }
                    // Swapped in only after the service call returned, so a RemoteException leaves
                    // the empty bundle to be sent.
                    bundle = properties;
                    client.markServiceUsed();
                } catch (RemoteException e) {
                    AppIdKey log = ((ServiceHost) client.host).logger;
                    ServiceHost.requireLogger(log);
                    log.errorLog.log("Failed to get user properties; remote exception", target, e);
                } finally {
                    // The receiver always gets a bundle, empty when nothing could be read
                    DimensionMath dimensionMath = ((ServiceHost) client.host).dimensionMath;
                    ServiceHost.requireDimensionMath(dimensionMath);
                    dimensionMath.sendBundle(receiver, bundle);
                }
                return;
            }
            default: {
                AtomicReference result = (AtomicReference) this.logger;
                // Holding the reference's monitor is needed for notify in the finally block, and
                // it makes the set happen before the waiter can take the lock back.
                synchronized (result) {
                    try {
                        LoggerFactory client = (LoggerFactory) this.object;
                        TrackingRecord service = client.service;
                        if (service == null) {
                            AppIdKey log = ((ServiceHost) client.host).logger;
                            ServiceHost.requireLogger(log);
                            log.errorLog.logWithTag(null, "(legacy) Failed to get user properties; not connected to service", (String) this.probeSigBytes, (String) this.retryTask2);
                            // An empty list, not null, is stored so the waiter finds a list.
                            result.set(Collections.EMPTY_LIST);
                            return;
                        }
                        if (TextUtils.isEmpty(null)) {
                            result.set(service.getUserProperties((String) this.probeSigBytes, (String) this.retryTask2, this.value, (ServiceRequest) this.resultsPublisher));
                        } else {
                            result.set(service.getUserPropertiesByAppId(null, (String) this.probeSigBytes, this.value, (String) this.retryTask2));
                        }
                        // Reached only after a successful call; both failure paths skip it.
                        client.markServiceUsed();
                    } catch (RemoteException e) {
                        AppIdKey log = ((ServiceHost) ((LoggerFactory) this.object).host).logger;
                        ServiceHost.requireLogger(log);
                        log.errorLog.logWithTag(null, "(legacy) Failed to get user properties; remote exception", (String) this.probeSigBytes, e);
                        result.set(Collections.EMPTY_LIST);
                    } finally {
                        // Wakes the thread waiting on the reference
                        result.notify();
                    }
                }
                return;
            }
        }
    }
}
