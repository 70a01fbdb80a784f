/*
 * Defines the binder protocol with the market's billing service and both of its ends: Stub unpacks
 * an incoming transaction and calls the matching method, while Proxy packs a call and sends it
 * over a remote binder. Every call begins with the interface token, the API version and the
 * package name, followed by the method's own arguments, which the two ends must write and read in
 * the same order. Bundles travel as an int presence flag followed by the bundle itself.
 */
package app.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The market app's in-app billing service, API version 3: bound with BIND_ACTION in the market's
 * package. Bundles carry RESPONSE_CODE and the lists named below.
 */
public interface BillingService extends IInterface {
    /**
     * This is the interface token: Proxy writes it first in every call, Stub checks it, and
     * asInterface looks up a local object under it.
     */
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    /**
     * Returns the service's response code for type, such as "inapp" or "subs"; the helper treats 0
     * as supported.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** skus holds ITEM_ID_LIST; the answer DETAILS_LIST, one JSON product a string. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /** The answer holds BUY_INTENT, the market's payment screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /**
     * The answer holds INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST, and
     * INAPP_CONTINUATION_TOKEN while more follow.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * Consumes the purchase with this token and returns the service's response code.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /** The market's side: a binder that is its own service. */
    abstract class Stub extends Binder implements BillingService {
        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process return this object
            // directly, with no parcels involved.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The five codes are consecutive from FIRST_CALL_TRANSACTION; the range check in
         * onTransact depends on that, and both ends must number the methods alike.
         */
        static final int IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
        static final int GET_SKU_DETAILS = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int CONSUME_PURCHASE = IBinder.FIRST_CALL_TRANSACTION + 4;

        /** The service behind a binder: itself in this process, else a proxy to the market's process. */
        public static BillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BillingService) {
                return (BillingService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the five, such as the platform's interface query, fall through to
            // Binder's own handling.
            if (code < IS_BILLING_SUPPORTED || code > CONSUME_PURCHASE) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller wrote a different token, before any argument
            // is read.
            data.enforceInterface(DESCRIPTOR);
            // Every call shares this header, read in the order Proxy.start writes it.
            int apiVersion = data.readInt();
            String packageName = data.readString();
            // The reply begins with the no-exception marker so that readException in Proxy.call
            // passes and the result follows it.
            reply.writeNoException();
            switch (code) {
                case IS_BILLING_SUPPORTED:
                    reply.writeInt(isBillingSupported(apiVersion, packageName, data.readString()));
                    return true;
                case GET_SKU_DETAILS: {
                    String type = data.readString();
                    writeBundle(reply, getSkuDetails(apiVersion, packageName, type, readBundle(data)));
                    return true;
                }
                case GET_BUY_INTENT:
                    // Java evaluates arguments left to right, so these three reads take sku, type
                    // and payload in the order Proxy.getBuyIntent wrote them.
                    writeBundle(reply, getBuyIntent(apiVersion, packageName, data.readString(), data.readString(), data.readString()));
                    return true;
                case GET_PURCHASES:
                    writeBundle(reply, getPurchases(apiVersion, packageName, data.readString(), data.readString()));
                    return true;
                // Only CONSUME_PURCHASE can reach here after the range check above.
                default:
                    reply.writeInt(consumePurchase(apiVersion, packageName, data.readString()));
                    return true;
            }
        }

        /**
         * Null is written as a lone 0; otherwise a 1 precedes the bundle, which lets readBundle
         * hand back null.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }
        }

        static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }
    }

    /** Calls into the market's process through its binder. */
    final class Proxy implements BillingService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Sends data and returns the reply positioned past its exception header, and the caller
         * recycles the reply. data is recycled on every path, and the reply is too when the call
         * or readException throws.
         */
        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                // Rethrows an exception that the service side recorded in the reply.
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private Parcel start(int apiVersion, String packageName) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(apiVersion);
            data.writeString(packageName);
            return data;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
            Parcel data = start(apiVersion, packageName);
            data.writeString(type);
            Parcel reply = call(Stub.IS_BILLING_SUPPORTED, data);
            int result = reply.readInt();
            reply.recycle();
            return result;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
            Parcel data = start(apiVersion, packageName);
            data.writeString(type);
            // skus goes through writeBundle, so a null bundle crosses as the 0 flag.
            Stub.writeBundle(data, skus);
            Parcel reply = call(Stub.GET_SKU_DETAILS, data);
            Bundle result = Stub.readBundle(reply);
            reply.recycle();
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
            Parcel data = start(apiVersion, packageName);
            data.writeString(sku);
            data.writeString(type);
            data.writeString(developerPayload);
            Parcel reply = call(Stub.GET_BUY_INTENT, data);
            Bundle result = Stub.readBundle(reply);
            reply.recycle();
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
            Parcel data = start(apiVersion, packageName);
            data.writeString(type);
            // The helper passes null here to ask for the first page of purchases.
            data.writeString(continuationToken);
            Parcel reply = call(Stub.GET_PURCHASES, data);
            Bundle result = Stub.readBundle(reply);
            reply.recycle();
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            Parcel data = start(apiVersion, packageName);
            data.writeString(purchaseToken);
            Parcel reply = call(Stub.CONSUME_PURCHASE, data);
            int result = reply.readInt();
            reply.recycle();
            return result;
        }
    }
}
