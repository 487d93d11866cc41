/*
 * Runs the tracing game for the current category. onCreate collects the indices of open rows, in
 * order or shuffled; showItem hands the item's text or shape number to DrawView and plays its
 * sound; the next button scores the item when something was drawn, then moves on round the list.
 * Everything shared, such as the database, level data, settings and sounds, is read from
 * FullscreenActivity's static fields, which must already be set. DrawView keeps only the strokes
 * drawn since the last show call.
 */
package com.teltenor.propicisp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import entities.LevelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameActivity extends Activity implements View.OnClickListener {
    /**
     * Indices of items whose row has completed == 1, in category order unless shuffled; position
     * indexes this list.
     */
    List<Integer> openItems = new ArrayList<>();
    int position;
    DrawView drawView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        drawView = findViewById(R.id.drawView);
        View nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);

        // Row names are prefix + tag + index, e.g. "en5", or "secen5" on level two.
        for (int i = 0; i < FullscreenActivity.levelCount; i++) {
            LevelEntity levelEntity = getLevel(i);
            if (levelEntity.getCompleted() == 1) {
                openItems.add(i);
            }
        }
        if (FullscreenActivity.randomLetters) {
            Collections.shuffle(openItems);
        }

        // Hiding the drawing and next button keeps showItem and onClick from indexing an empty
        // list, where position % 0 would throw.
        if (openItems.isEmpty()) {
            findViewById(R.id.noItemsText).setVisibility(View.VISIBLE);
            drawView.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            showItem();
        }
    }

    private LevelEntity getLevel(int i) {
        return FullscreenActivity.database.levelDao().getLevel(FullscreenActivity.levelPrefix + FullscreenActivity.levelTag + i);
    }

    private void showItem() {
        int item = openItems.get(position);
        // Only the shapes category passes the item as a shape number; every other category passes
        // -1 so the text is drawn.
        boolean shape = FullscreenActivity.levelTag.equals(FullscreenActivity.levelData.getShapesTag());
        drawView.show(FullscreenActivity.levelData.getItemText(FullscreenActivity.levelPrefix, FullscreenActivity.levelTag, item), shape ? item : -1);

        if (FullscreenActivity.soundEnabled) {
            // Level two has its own sound table.
            int[] ids = FullscreenActivity.levelPrefix.equals("sec") ? FullscreenActivity.secondSoundIds : FullscreenActivity.soundIds;
            // Sounds are 1-based, so item 0 plays ids[1]; volume 1 on both sides, priority 1, no
            // loop, normal rate.
            FullscreenActivity.soundPool.play(ids[item + 1], 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // A path exists only if the child touched down since the item was shown, so pressing next
        // without drawing scores nothing.
        if (!drawView.paths.isEmpty()) {
            // The row is read again so the point is added to the stored score.
            LevelEntity levelEntity = getLevel(openItems.get(position));
            levelEntity.setScore(levelEntity.getScore() + 1);
            FullscreenActivity.database.levelDao().update(levelEntity);
            FullscreenActivity.score++;
            FullscreenActivity.sharedPreferences.edit().putInt("Score", FullscreenActivity.score).commit();
        }
        // Wraps round: with four open items, position 3 goes back to 0.
        position = (position + 1) % openItems.size();
        // show also clears the previous item's strokes.
        showItem();
    }

    // the guide of the item, and the child's strokes over it
    public static class DrawView extends View {
        /**
         * Parallel lists: path i is drawn in colors.get(i); both grow on each touch-down and are
         * cleared together in show.
         */
        final List<Path> paths = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Random random = new Random();
        String text;
        int shape;

        public DrawView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        // shape: the number of a shape, or -1 for a text guide
        void show(String text, int shape) {
            this.text = text;
            this.shape = shape;
            paths.clear();
            colors.clear();
            // Asks for a redraw so the new guide appears and the old strokes disappear.
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each touch-down starts a new stroke and each move extends the latest one; other
            // actions, such as lifting the finger, only redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                // The random brush picks a new colour for each stroke, not for each point.
                colors.add(FullscreenActivity.brushColor == FullscreenActivity.BrushColor.b_random.colorValue
                        ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
                        : FullscreenActivity.brushColor);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Consuming the touch-down is what makes the view receive the rest of the gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
            // On a 600 x 400 view the guide size is 400 * 0.8 = 320, or 160 with smaller letters.
            float size = Math.min(getWidth(), getHeight()) * (FullscreenActivity.smallerLetters ? 0.4f : 0.8f);
            if (FullscreenActivity.guidesEnabled) {
                paint.setColor(Color.LTGRAY);
                // The guide line is size / 12, about 26.7 px for size 320.
                paint.setStrokeWidth(size / 12);
                if (shape < 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(size);
                    // The baseline goes 0.35 of the text size below the centre, 112 px for size
                    // 320.
                    canvas.drawText(text, centerX, centerY + size * 0.35f, paint);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    // A radius of size / 2 makes the shape span the same width as a text guide.
                    canvas.drawPath(shapePath(centerX, centerY, size / 2), paint);
                }
            }
            // The style is reset because a text guide leaves the paint in FILL, which would fill
            // the closed strokes.
            paint.setStyle(Paint.Style.STROKE);
            // Strokes are a thirtieth of the shorter side, e.g. 400 / 30 ≈ 13.3 px.
            paint.setStrokeWidth(Math.min(getWidth(), getHeight()) / 30f);
            for (int i = 0; i < paths.size(); i++) {
                paint.setColor(colors.get(i));
                canvas.drawPath(paths.get(i), paint);
            }
        }

        // shape 0 is a circle, shape n a regular polygon of n + 2 sides, as LevelData names them
        private Path shapePath(float centerX, float centerY, float radius) {
            Path path = new Path();
            if (shape == 0) {
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                return path;
            }
            // Shape 1 has 3 sides, a triangle; shape 5 has 7, matching the shape names.
            int sides = shape + 2;
            // Starting at -π/2 puts the first corner at the top, since y grows downward; even
            // counts turn by π / sides, so a square (4 sides) starts at -π/4 and has flat top and
            // bottom edges.
            double start = -Math.PI / 2 + (sides % 2 == 0 ? Math.PI / sides : 0);
            for (int k = 0; k < sides; k++) {
                double angle = start + 2 * Math.PI * k / sides;
                float x = centerX + radius * (float) Math.cos(angle), y = centerY + radius * (float) Math.sin(angle);
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // Closes the outline from the last corner back to the first.
            path.close();
            return path;
        }
    }
}
