/*
 * Checks, on a native-graphics canvas, how CompassView draws its picture for a stored bearing and
 * for a view smaller than the picture. Each check measures the view as an exact square, draws it
 * into an ARGB bitmap and probes single pixels for paint. The bearing reaches the view only
 * through the static SensorsMemberVO, so the first test sets it before every drawing rather than
 * relying on what an earlier test left there.
 */
package com.dranofen.tistory.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dranofen.tistory.compass.data.SensorsMemberVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The compass picture is a 120 px triangle pointing up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompassViewTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh view; the
     * shrinking that the second test counts on starts over each time.
     */
    private final CompassView view = new CompassView(RuntimeEnvironment.getApplication());

    private Bitmap draw(int size) {
        // EXACTLY specs fix the measured width and height at size, whatever the view would ask
        // for.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Requiring alpha above 128 keeps faint antialiased edge pixels from counting as painted.
     */
    private static boolean painted(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y)) > 128;
    }

    @Test
    public void turnsAgainstTheBearingAboutTheViewsCentre() {
        SensorsMemberVO.setBearing(0);
        Bitmap north = draw(300);
        // At 300 px the centre is (150, 150); (150, 100) lies 50 px above it, inside an upward
        // tip, and (100, 150) lies 50 px to its left.
        assertTrue(painted(north, 150, 100));
        assertFalse(painted(north, 100, 150));

        // 360 - 90: the tip turns a quarter anticlockwise, to the left.
        SensorsMemberVO.setBearing(90);
        Bitmap east = draw(300);
        assertTrue(painted(east, 100, 150));
        assertFalse(painted(east, 150, 100));
    }

    /** 120 px on 100 px: 108 (cut off by the edges), then 97, then it stays. */
    @Test
    public void aLargerBitmapShrinksByATenthAFrameUntilItFits() {
        assertEquals(0, leftmost(draw(100)));
        int fitted = leftmost(draw(100));
        assertTrue(fitted > 0);
        assertEquals(fitted, leftmost(draw(100)));
    }

    /**
     * Scans column by column from the left and returns the first x with a painted pixel; it needs
     * at least one painted pixel, or x runs past the width and getPixel throws.
     */
    private static int leftmost(Bitmap bitmap) {
        for (int x = 0; ; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (painted(bitmap, x, y)) {
                    return x;
                }
            }
        }
    }
}
