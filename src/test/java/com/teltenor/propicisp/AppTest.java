/*
 * Gives the Robolectric tests their shared setup and helpers: a reset of static state before each
 * test, starting the menu and waiting for its load task, opening a screen from a button, reading
 * rows, drawing one stroke and searching a rendered view for a colour. Native graphics mode makes
 * the pixel checks draw for real.
 */
package com.teltenor.propicisp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.teltenor.propicisp.DataBase.AppDatabase;

import entities.LevelEntity;

import java.lang.reflect.Field;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// What the tests share: a new install for each test, and the app started from its menu.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void newInstall() throws Exception {
        // Clearing AppDatabase's private singleton by reflection makes the next getInstance build
        // a new helper for this test.
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        // No owned purchases and payments off, so buys grant nothing unless a test turns them on.
        BillingClient.owned.clear();
        BillingClient.paymentsOn = false;
        // Lets a test see that starting the menu sets the ads manager again.
        FullscreenActivity.adsManager = null;
    }

    static FullscreenActivity startMenu() throws Exception {
        FullscreenActivity menu = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        // Blocks until the menu's background load finishes, then runs whatever it posted to the
        // main thread.
        FullscreenActivity.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // Robolectric only records the started intent, so the test checks its target and builds
        // that activity itself with the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static LevelEntity row(String name) {
        return FullscreenActivity.database.levelDao().getLevel(name);
    }

    static boolean isOpen(String name) {
        // The row must exist; row returns null for an unknown name.
        return row(name).getCompleted() == 1;
    }

    static void stroke(View view) {
        long now = SystemClock.uptimeMillis();
        // A touch-down at (20, 20) and one move to (120, 90) make one stroke with a single
        // segment.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 90, 0));
    }

    static Bitmap render(View view) {
        // The view must already be laid out, since a bitmap needs a width and height above zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean drawsIn(View view, int color) {
        Bitmap bitmap = render(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Exact match, so it relies on the solid middle of a line, not its anti-aliased edges.
        return IntStream.of(pixels).anyMatch(pixel -> pixel == color);
    }
}
