/*
 * Executes one queued Operation on the main thread and reports back to AIR. Success becomes an
 * initialized event for the initialize function and a result event otherwise, with the operation's
 * JSON under data. Any exception or linkage error is sent through dispatchError. The finally block
 * releases the pendingCount slot BridgeFunction reserved, including when the context was already
 * disposed and run returns early.
 */
package com.zenvelor.ext.elbevia;

import org.json.JSONObject;

/** Runs one native operation on the Android main thread. */
public final class OperationRunnable implements Runnable {
    public final ElbeViaContext context;
    public final Operation operation;
    public final String operationName;
    public final String requestId;

    public OperationRunnable(
            ElbeViaContext context,
            Operation operation,
            String operationName,
            String requestId
    ) {
        this.context = context;
        this.operation = operation;
        this.operationName = operationName;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        try {
            if (context.disposed) return;
            JSONObject data = operation.run();
            String event = "initialize".equals(operationName) ? "initialized" : "result";
            JSONObject payload = new JSONObject()
                    .put("schemaVersion", ElbeViaContext.BRIDGE_SCHEMA)
                    .put("operation", operationName)
                    .put("requestId", requestId)
                    .put("success", true)
                    .put("data", data);
            // disposed is checked again after the operation runs, since the context can be
            // disposed in between.
            if (!context.disposed) {
                try {
                    context.dispatchStatusEventAsync(event, payload.toString());
                } catch (Exception ignored) {
                    // A failed result dispatch is not reported as an operation error.
                }
            }
        } catch (Exception | LinkageError error) {
            context.dispatchError(operationName, requestId, error);
        } finally {
            context.pendingCount.decrementAndGet();
        }
    }
}
