/*
 * Lists every item of the current category with its text, its score and whether it is open, under
 * a header with the total score. Each row is read by the name prefix + tag + index, e.g. "nu7" for
 * the number 7, formatted with the item_stats string and shown once, in onCreate, through a plain
 * ArrayAdapter.
 */
package com.teltenor.propicisp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import entities.LevelEntity;

import java.util.ArrayList;
import java.util.List;

public class StatisticActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);

        TextView scoreText = findViewById(R.id.scoreText);
        scoreText.setText(getString(R.string.total_score, FullscreenActivity.score));

        List<String> items = new ArrayList<>();
        for (int i = 0; i < FullscreenActivity.levelCount; i++) {
            LevelEntity levelEntity = FullscreenActivity.database.levelDao().getLevel(FullscreenActivity.levelPrefix + FullscreenActivity.levelTag + i);
            items.add(getString(R.string.item_stats,
                    FullscreenActivity.levelData.getItemText(FullscreenActivity.levelPrefix, FullscreenActivity.levelTag, i),
                    levelEntity.getScore(),
                    getString(levelEntity.getCompleted() == 1 ? R.string.open : R.string.closed)));
        }
        ListView statsList = findViewById(R.id.statsList);
        statsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
