/*
 * Checks the menu: the rows a first start seeds, the category switch cycling round, the level
 * switch surviving a restart with its orientation, the share chooser, and granting or taking back
 * purchases as the owned list changes. assertFreeRowsOpen pins what a fresh or unpaid install may
 * open.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import entities.LevelEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MenuTest extends AppTest {

    @Test
    public void firstStartSeedsTheRowsThenShowsStart() throws Exception {
        FullscreenActivity menu = startMenu();
        assertFreeRowsOpen();
        // Shapes 0 to 5 exist, so no row is seeded for sh6.
        assertNull(row("sh6"));
        assertNotNull(FullscreenActivity.adsManager);
        // Both progress bars are hidden once loading ends, and the start button is shown.
        assertEquals(View.GONE, menu.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imageButtonStart).getVisibility());
    }

    @Test
    public void categorySwitchGoesRound() throws Exception {
        View button = startMenu().findViewById(R.id.imageButtonLenSw);
        // From letters the switch goes to numbers, shapes and back, with 10, 6 and 26 items and a
        // background for each.
        String[] tags = {"nu", "sh", "en"};
        int[] counts = {10, 6, 26};
        int[] backgrounds = {R.drawable.switchbuttonnu, R.drawable.switchbuttonsh, R.drawable.switchbuttonen};
        for (int i = 0; i < tags.length; i++) {
            button.performClick();
            assertEquals(tags[i], FullscreenActivity.levelTag);
            assertEquals(counts[i], FullscreenActivity.levelCount);
            assertEquals(backgrounds[i], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void levelSwitchIsSavedAndComesBackOnRestart() throws Exception {
        FullscreenActivity menu = startMenu();
        menu.findViewById(R.id.imageButtonLenSw).performClick();
        menu.findViewById(R.id.imageButtonLvl2).performClick();
        // Level two always plays letters, even with numbers chosen before it.
        assertEquals("secen", FullscreenActivity.levelPrefix + FullscreenActivity.levelTag);
        LevelEntity row = row("secen0");
        row.setScore(5);
        FullscreenActivity.database.levelDao().update(row);

        // A second start reads the saved level and the rows kept in the same database.
        FullscreenActivity restarted = startMenu();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, restarted.getRequestedOrientation());
        // The level-two menu is landscape and has no settings button.
        assertNull(restarted.findViewById(R.id.settingButton));
        assertEquals("secen", FullscreenActivity.levelPrefix + FullscreenActivity.levelTag);
        assertEquals(5, row("secen0").getScore());

        restarted.findViewById(R.id.imageButtonLenSw).performClick();
        restarted.findViewById(R.id.imageButtonLvl1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, restarted.getRequestedOrientation());
        assertEquals("en", FullscreenActivity.levelPrefix + FullscreenActivity.levelTag);
        // Going back to level one saves 1 under "level".
        assertEquals(1, FullscreenActivity.sharedPreferences.getInt("level", 0));
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() throws Exception {
        FullscreenActivity menu = startMenu();
        menu.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the store query for the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.teltenor.propicisp"));
    }

    @Test
    public void ownedPurchasesAreGrantedAndRevokedOnResume() throws Exception {
        startMenu();
        assertFalse(FullscreenActivity.fullVersion);
        BillingClient.owned.add(new Purchase("adv_remove_plus_00"));
        // Purchases in the owned list are granted when a menu starts.
        startMenu();
        assertTrue(FullscreenActivity.fullVersion);
        assertFalse(FullscreenActivity.fullPlusVersion);

        BillingClient.owned.add(new Purchase("adv_remove_plus_01"));
        // A new menu grants full-plus, which opens every shape and level-two letter.
        ActivityController<FullscreenActivity> menu = Robolectric.buildActivity(FullscreenActivity.class).setup();
        assertTrue(FullscreenActivity.fullPlusVersion);
        assertTrue(isOpen("sh5"));
        assertTrue(isOpen("secen25"));

        BillingClient.owned.clear();
        // An empty list on resume takes both versions back and closes every row beyond the free
        // ones.
        menu.pause().resume();
        assertFalse(FullscreenActivity.fullVersion);
        assertFalse(FullscreenActivity.fullPlusVersion);
        assertFreeRowsOpen();
    }

    // the first three letters, numbers and level-2 letters are open, and no shape
    private static void assertFreeRowsOpen() {
        for (String category : new String[]{"en", "nu", "secen"}) {
            // Index 2 open and 3 closed pins the limit at three free items.
            assertTrue(isOpen(category + "2"));
            assertFalse(isOpen(category + "3"));
        }
        assertFalse(isOpen("sh0") || isOpen("sh5"));
    }
}
