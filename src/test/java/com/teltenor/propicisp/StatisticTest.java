/*
 * Plays one turn from the menu (a game, one stroke on its drawing view, then next) and checks that
 * the statistics screen reflects that turn.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class StatisticTest extends AppTest {

    @Test
    public void listsEachItemsScoreAndWhetherItIsOpen() throws Exception {
        FullscreenActivity menu = startMenu();
        GameActivity game = open(menu, R.id.imageButtonStart, GameActivity.class);
        stroke(game.drawView);
        game.findViewById(R.id.nextButton).performClick();

        // Opened from the same menu after the turn; the adapter's items compare equal to plain
        // strings, one row per item.
        StatisticActivity statistics = open(menu, R.id.imageButtonStats, StatisticActivity.class);
        ListAdapter items = ((ListView) statistics.findViewById(R.id.statsList)).getAdapter();
        assertEquals(26, items.getCount());
        assertEquals("A: 1 (open)", items.getItem(0));
        assertEquals("D: 0 (closed)", items.getItem(3));
        assertEquals("Score: 1", ((TextView) statistics.findViewById(R.id.scoreText)).getText().toString());
    }
}
