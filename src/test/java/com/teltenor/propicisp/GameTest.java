/*
 * Plays the game screen from the menu and checks scoring, the order of open items with and without
 * shuffling, the level-two letters and the screen shown when no item is open.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import entities.LevelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class GameTest extends AppTest {

    @Test
    public void aStrokeThenNextScoresTheItem() throws Exception {
        GameActivity game = open(startMenu(), R.id.imageButtonStart, GameActivity.class);
        // A fresh install opens A to C, so the game starts at A.
        assertEquals("A", game.drawView.text);
        // The guide is drawn in light grey and the default brush in black.
        assertTrue(drawsIn(game.drawView, Color.LTGRAY));
        stroke(game.drawView);
        assertTrue(drawsIn(game.drawView, Color.BLACK));
        game.findViewById(R.id.nextButton).performClick();
        // One point goes to the row, the total and the saved "Score" preference alike.
        assertEquals(1, row("en0").getScore());
        assertEquals(1, FullscreenActivity.score);
        assertEquals(1, FullscreenActivity.sharedPreferences.getInt("Score", 0));
        assertEquals("B", game.drawView.text);
    }

    @Test
    public void nextWithNothingDrawnCountsNothing() throws Exception {
        GameActivity game = open(startMenu(), R.id.imageButtonStart, GameActivity.class);
        game.findViewById(R.id.nextButton).performClick();
        // Without a stroke next still moves on but scores nothing.
        assertEquals(0, row("en0").getScore());
        assertEquals(0, FullscreenActivity.score);
        assertEquals("B", game.drawView.text);
    }

    @Test
    public void onlyOpenRowsAreShownInOrderOrShuffled() throws Exception {
        FullscreenActivity menu = startMenu();
        LevelEntity row = row("en5");
        row.setCompleted(1);
        FullscreenActivity.database.levelDao().update(row);
        // With en5 opened the open items are 0, 1, 2 and 5, so A, B, C, F are shown and the fifth
        // press wraps back to A.
        assertEquals(Arrays.asList("A", "B", "C", "F", "A"), shown(menu, 5));

        // Read in onCreate, so the next game opened by shown shuffles; only the set of items is
        // compared.
        FullscreenActivity.randomLetters = true;
        assertEquals(new HashSet<>(Arrays.asList("A", "B", "C", "F")), new HashSet<>(shown(menu, 4)));
    }

    @Test
    public void levelTwoShowsSmallLetters() throws Exception {
        FullscreenActivity menu = startMenu();
        menu.findViewById(R.id.imageButtonLvl2).performClick();
        // Level two uses the "sec" prefix, so the first three items are lower-case and the fourth
        // press wraps to a.
        assertEquals(Arrays.asList("a", "b", "c", "a"), shown(menu, 4));
    }

    @Test
    public void withEveryShapeClosedItSaysSo() throws Exception {
        FullscreenActivity menu = startMenu();
        // Two presses go from letters through numbers to shapes, and no shape is open on a fresh
        // install.
        menu.findViewById(R.id.imageButtonLenSw).performClick();
        menu.findViewById(R.id.imageButtonLenSw).performClick();
        GameActivity game = open(menu, R.id.imageButtonStart, GameActivity.class);
        assertEquals(View.VISIBLE, game.findViewById(R.id.noItemsText).getVisibility());
        assertEquals(View.GONE, game.drawView.getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.nextButton).getVisibility());
    }

    /**
     * Opens a new game each call and records count items; pressing next without drawing leaves the
     * scores as they were.
     */
    private static List<String> shown(FullscreenActivity menu, int count) {
        GameActivity game = open(menu, R.id.imageButtonStart, GameActivity.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shown.add(game.drawView.text);
            game.findViewById(R.id.nextButton).performClick();
        }
        return shown;
    }
}
