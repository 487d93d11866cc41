// Stand-in for the billing library and the store behind it, which is not here: no store is reached.
// It connects with OK and answers unpaid: nothing is owned and a purchase flow is not paid,
// unless a test itself adds to owned or sets paymentsOn.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    // the store's record of what was bought
    public static final List<Purchase> owned = new ArrayList<>();
    // set by a test alone: purchase flows are then paid
    public static boolean paymentsOn;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK before returning; the billing library answers later, once connected to the store.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    /**
     * Gives details for every product asked, before returning; the library lists only products the
     * store knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Calls the listener before returning and shows no store screen, unlike the library.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = null;
        if (paymentsOn) {
            purchases = Collections.singletonList(new Purchase(params.skuDetails.getSku()));
            owned.addAll(purchases);
        }
        BillingResult result = new BillingResult(paymentsOn ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
