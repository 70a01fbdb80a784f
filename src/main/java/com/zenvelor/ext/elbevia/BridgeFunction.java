/*
 * Adapts one AIR-callable function to the queued operation model. call reads a request id and has
 * the OperationFactory build and validate an Operation on the calling thread. It then reserves a
 * slot in the context's pendingCount and posts an OperationRunnable to the main handler. It
 * returns true once the work is queued, and false when the context is disposed or any step fails;
 * in that case an error event carries the operation name and request id. OperationRunnable
 * decrements pendingCount when the queued work finishes.
 */
package com.zenvelor.ext.elbevia;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class BridgeFunction implements FREFunction {
    public final ElbeViaContext context;
    /**
     * Position in the AIR argument array that holds the request id; the factory reads its own
     * arguments separately.
     */
    public final int argIndex;
    public final OperationFactory factory;
    public final String operationName;

    public BridgeFunction(
            ElbeViaContext context,
            int argIndex,
            OperationFactory factory,
            String operationName
    ) {
        this.context = context;
        this.argIndex = argIndex;
        this.factory = factory;
        this.operationName = operationName;
    }

    @Override
    public final FREObject call(FREContext ignored, FREObject[] arguments) {
        // Stays empty when the argument is absent or null, so errors raised before it is read
        // report an empty request id.
        String requestId = "";
        try {
            if (context.disposed) {
                return FREObject.newObject(false);
            }
            if (arguments != null && argIndex < arguments.length && arguments[argIndex] != null) {
                String candidate = arguments[argIndex].getAsString();
                if (candidate != null) {
                    requestId = candidate;
                }
            }
            ElbeViaContext.validateLength(0, ElbeViaContext.MAX_REQUEST_ID, requestId, "requestId");
            Operation operation = factory.createOperation(arguments);
            // The count is incremented first and rolled back on overflow, so concurrent callers
            // cannot keep more than 128 reservations. At 128 pending, the next call reaches 129,
            // is undone to 128 and is rejected.
            if (context.pendingCount.incrementAndGet() > ElbeViaContext.MAX_PENDING_OPERATIONS) {
                context.pendingCount.decrementAndGet();
                throw new IllegalStateException("Native operation queue is full.");
            }
            if (!context.mainHandler.post(new OperationRunnable(context, operation, operationName, requestId))) {
                context.pendingCount.decrementAndGet();
                throw new IllegalStateException("Android main thread rejected the operation.");
            }
            return FREObject.newObject(true);
        } catch (Exception | LinkageError error) {
            context.dispatchError(operationName, requestId, error);
            try {
                return FREObject.newObject(false);
            } catch (Exception ignoredInner) {
                return null;
            }
        }
    }
}
