// Stand-in for Google Play's in-app billing service (a store service, not rebuilt): the members the
// app calls. StandIn always answers unpaid: no purchases, and a buy intent is refused (no
// BUY_INTENT). Only a test's own call (StandIn.addPurchase) may set a purchase.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** The binder side, as the service hands it to bindService. */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null here, where generated AIDL code wraps it in a proxy.
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The stand-in service: unpaid unless a test adds a purchase. */
    class StandIn extends Stub {
        /** Response 3: billing unavailable. */
        static final int BILLING_UNAVAILABLE = 3;

        private final ArrayList<String> skus = new ArrayList<>();
        private final ArrayList<String> purchaseData = new ArrayList<>();

        /** For tests only: the store now reports this purchase. */
        public void addPurchase(String sku, String data) {
            skus.add(sku);
            purchaseData.add(data);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                                   String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
            // There is no INAPP_DATA_SIGNATURE_LIST, which the store service also returns.
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchaseData));
            bundle.putString("INAPP_CONTINUATION_TOKEN", null);
            return bundle;
        }
    }
}
