/*
 * Shows the two in-app products with their owned state and a buy button each, and starts the
 * billing flow when a button is pressed. The four static arrays are parallel and indexed by
 * product: 0 the full version, 1 the full-plus version. The screen is refreshed on every resume
 * and right after a purchase flow is launched.
 */
package com.teltenor.propicisp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;

public class InappActivity extends Activity implements View.OnClickListener {
    private static final String[] SKUS = {"adv_remove_plus_00", "adv_remove_plus_01"};
    private static final int[] NAMES = {R.string.full, R.string.full_plus};
    private static final int[] TEXTS = {R.id.fullText, R.id.fullPlusText};
    private static final int[] BUTTONS = {R.id.buyFullButton, R.id.buyFullPlusButton};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp);
        for (int button : BUTTONS) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProducts();
    }

    private void showProducts() {
        // Same order as SKUS: index 0 full, index 1 full-plus.
        boolean[] owned = {FullscreenActivity.fullVersion, FullscreenActivity.fullPlusVersion};
        for (int i = 0; i < SKUS.length; i++) {
            TextView text = findViewById(TEXTS[i]);
            // An owned product shows its name inside the owned string, which the tests expect as
            // "No ads: owned" for the full version.
            text.setText(owned[i] ? getString(R.string.owned, getString(NAMES[i])) : getString(NAMES[i]));
            // A button is enabled only for a product not yet owned whose details were loaded into
            // skuDetailsMap.
            findViewById(BUTTONS[i]).setEnabled(!owned[i] && FullscreenActivity.skuDetailsMap.containsKey(SKUS[i]));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the full button maps to product 0; any other clicked view maps to 1.
        String sku = SKUS[v.getId() == R.id.buyFullButton ? 0 : 1];
        FullscreenActivity.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setSkuDetails(FullscreenActivity.skuDetailsMap.get(sku))
                .build());
        // If the purchase is granted by the time launchBillingFlow returns, it already shows as
        // owned and its button is disabled.
        showProducts();
    }
}
