/*
 * Checks the purchase screen: a buy grants a product only when payments go through, each product
 * then shows as owned with its button disabled, and a product whose details did not load cannot be
 * bought.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

public class MarketTest extends AppTest {

    @Test
    public void anUnpaidBuyGrantsNothing() throws Exception {
        InappActivity market = open(startMenu(), R.id.marketButton, InappActivity.class);
        market.findViewById(R.id.buyFullButton).performClick();
        // With payments off the flow grants nothing and the button stays enabled.
        assertFalse(FullscreenActivity.fullVersion);
        assertTrue(market.findViewById(R.id.buyFullButton).isEnabled());
    }

    @Test
    public void paidBuysAreGrantedAndShownOwned() throws Exception {
        InappActivity market = open(startMenu(), R.id.marketButton, InappActivity.class);
        // Set after the screen opens, so only the buys below go through.
        BillingClient.paymentsOn = true;
        market.findViewById(R.id.buyFullButton).performClick();
        assertTrue(FullscreenActivity.fullVersion);
        assertFalse(FullscreenActivity.fullPlusVersion);
        // The full version alone does not open the shapes.
        assertFalse(isOpen("sh0"));
        assertEquals("No ads: owned", ((TextView) market.findViewById(R.id.fullText)).getText().toString());
        assertFalse(market.findViewById(R.id.buyFullButton).isEnabled());

        market.findViewById(R.id.buyFullPlusButton).performClick();
        assertTrue(FullscreenActivity.fullPlusVersion);
        // Full-plus opens the last shape and the last level-two letter.
        assertTrue(isOpen("sh5"));
        assertTrue(isOpen("secen25"));
        assertFalse(market.findViewById(R.id.buyFullPlusButton).isEnabled());
    }

    @Test
    public void aProductWithoutDetailsCannotBeBought() throws Exception {
        FullscreenActivity menu = startMenu();
        // Removed before the screen opens, so its first showProducts already sees the details
        // missing.
        FullscreenActivity.skuDetailsMap.remove("adv_remove_plus_01");
        InappActivity market = open(menu, R.id.marketButton, InappActivity.class);
        assertTrue(market.findViewById(R.id.buyFullButton).isEnabled());
        assertFalse(market.findViewById(R.id.buyFullPlusButton).isEnabled());
    }
}
