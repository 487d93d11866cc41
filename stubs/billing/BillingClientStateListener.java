// Stand-in for the billing library, which no registry here serves: no store is reached.
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
