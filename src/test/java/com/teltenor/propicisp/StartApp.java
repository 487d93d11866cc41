/*
 * Renders the decor view of the menu that AppTest starts into a bitmap, then writes it at PNG
 * quality 100; the try block closes the stream even if rendering fails.
 */
package com.teltenor.propicisp;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;

// Starts the app as a device would and saves its menu as target/menu.png: mvn -q test -Dtest=StartApp
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            render(startMenu().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
