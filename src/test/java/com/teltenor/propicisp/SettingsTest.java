/*
 * Checks the settings dialog: OK saves every box and the chosen colour to the preferences and the
 * static fields, Cancel keeps everything as it was, and the game then strokes in the chosen colour
 * with no guide drawn.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {
    /**
     * The colour the spinner holds at position 1, as the assertions below expect.
     */
    private static final int RED = 0xffEE0000;

    // opens the settings, turns every box over, picks red and presses the button
    private static void changeSettings(FullscreenActivity menu, int button) {
        // Each box is turned from its default, so each saved value is the opposite of a fresh
        // install's.
        menu.findViewById(R.id.settingButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int box : new int[]{R.id.settSound, R.id.settRandom, R.id.settSmaller, R.id.settGuides}) {
            ((CheckBox) dialog.findViewById(box)).toggle();
        }
        ((Spinner) dialog.findViewById(R.id.settBrushColor)).setSelection(1);
        dialog.getButton(button).performClick();
        // Runs the work the button click posted to the main thread before the test checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okSavesEverySetting() throws Exception {
        changeSettings(startMenu(), DialogInterface.BUTTON_POSITIVE);
        SharedPreferences preferences = FullscreenActivity.sharedPreferences;
        assertFalse(preferences.getBoolean("sett_sound", true));
        assertTrue(preferences.getBoolean("sett_let_random", false));
        assertTrue(preferences.getBoolean("sett_smaller", false));
        assertFalse(preferences.getBoolean("sett_guides", true));
        assertEquals(RED, preferences.getInt("sett_brushcolor", 0));
        assertFalse(FullscreenActivity.soundEnabled);
        assertTrue(FullscreenActivity.randomLetters);
        assertTrue(FullscreenActivity.smallerLetters);
        assertFalse(FullscreenActivity.guidesEnabled);
        assertEquals(RED, FullscreenActivity.brushColor);
    }

    @Test
    public void cancelKeepsTheSettings() throws Exception {
        changeSettings(startMenu(), DialogInterface.BUTTON_NEGATIVE);
        // Cancel writes no key, and the static fields keep their defaults.
        assertFalse(FullscreenActivity.sharedPreferences.contains("sett_sound"));
        assertTrue(FullscreenActivity.soundEnabled);
        assertFalse(FullscreenActivity.randomLetters);
        assertFalse(FullscreenActivity.smallerLetters);
        assertTrue(FullscreenActivity.guidesEnabled);
        assertEquals(Color.BLACK, FullscreenActivity.brushColor);
    }

    @Test
    public void theGameDrawsInTheChosenColourWithoutGuide() throws Exception {
        FullscreenActivity menu = startMenu();
        changeSettings(menu, DialogInterface.BUTTON_POSITIVE);
        GameActivity game = open(menu, R.id.imageButtonStart, GameActivity.class);
        stroke(game.drawView);
        assertTrue(drawsIn(game.drawView, RED));
        // Guides are off after the change, so no light grey pixel is drawn.
        assertFalse(drawsIn(game.drawView, Color.LTGRAY));
    }
}
