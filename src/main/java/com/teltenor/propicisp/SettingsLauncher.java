/*
 * Builds the settings dialog from dialog_settings, fills its checkboxes and colour spinner from
 * FullscreenActivity's current static settings, and on OK writes them to the shared preferences
 * and loads the static fields again from there. KEYS, BOXES and the values array in launch are
 * parallel: entry i of each is the same setting, in the order sound, random order, smaller
 * letters, guides. Cancel closes the dialog and writes nothing.
 */
package com.teltenor.propicisp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

public class SettingsLauncher {
    private static final String[] KEYS = {"sett_sound", "sett_let_random", "sett_smaller", "sett_guides"};
    private static final int[] BOXES = {R.id.settSound, R.id.settRandom, R.id.settSmaller, R.id.settGuides};

    // the settings dialog over the menu; OK saves them and loads them into the menu's fields
    public static void launch(Activity activity) {
        // Inflated with no parent because the dialog supplies its own container through setView.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_settings, null);
        boolean[] values = {FullscreenActivity.soundEnabled, FullscreenActivity.randomLetters,
                FullscreenActivity.smallerLetters, FullscreenActivity.guidesEnabled};
        for (int i = 0; i < BOXES.length; i++) {
            ((CheckBox) view.findViewById(BOXES[i])).setChecked(values[i]);
        }
        // Spinner position i stands for BrushColor.values()[i], so the spinner's entries must
        // follow the enum's order.
        final FullscreenActivity.BrushColor[] colors = FullscreenActivity.BrushColor.values();
        final Spinner colorSpinner = view.findViewById(R.id.settBrushColor);
        for (int i = 0; i < colors.length; i++) {
            // With no match the spinner stays at its first entry; if two colours match, the later
            // one is selected.
            if (colors[i].colorValue == FullscreenActivity.brushColor) {
                colorSpinner.setSelection(i);
            }
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = FullscreenActivity.sharedPreferences.edit();
                        for (int i = 0; i < BOXES.length; i++) {
                            // Checkbox i is saved under KEYS[i], so reordering one array without
                            // the other swaps settings.
                            editor.putBoolean(KEYS[i], ((CheckBox) view.findViewById(BOXES[i])).isChecked());
                        }
                        editor.putInt("sett_brushcolor", colors[colorSpinner.getSelectedItemPosition()].colorValue);
                        // The values are stored before the static fields are reloaded from them on
                        // the next line.
                        editor.commit();
                        // Without this reload the menu and game would keep the old settings in
                        // their static fields.
                        FullscreenActivity.loadPreferences(FullscreenActivity.sharedPreferences);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
