/*
 * Runs MainActivity with shadow sensors and checks the bearing it displays, the sector labels, the
 * smoothing of readings, the ad banner and the two-press exit. Before each test, both sensors are
 * registered and a fresh activity is set up through resume, so its listeners are in place when
 * readings are sent straight to them. face builds a lying-flat phone's magnetic reading for a
 * heading; gravity has to be sent first for a bearing to appear. The static SensorsMemberVO
 * bearing is read directly to see the unrounded, smoothed value.
 */
package com.dranofen.tistory.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranofen.tistory.compass.common.LowPassFilter;
import com.dranofen.tistory.compass.data.SensorsMemberVO;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(gravity);
        sensors.addSensor(magnetic);
        // setup runs create, start and resume, so the activity's sensor listeners register here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** The phone lies flat; the field's horizontal part points to magnetic north. */
    private void face(double degrees) {
        double heading = Math.toRadians(degrees);
        // With gravity along z, only the horizontal field parts set the azimuth: for 90 degrees
        // this sends (-30, 0, -40), so north lies to the phone's left and it faces east.
        send(magnetic, (float) (-30 * Math.sin(heading)), (float) (30 * Math.cos(heading)), -40);
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void assertShows(String degrees, int label) {
        assertEquals(degrees, shown(R.id.floatbear));
        assertEquals(main.getString(label), shown(R.id.floatbeartext));
    }

    @Test
    public void readingsShowTheBearingAndRedrawTheCompass() {
        send(gravity, 0, 0, 9.81f);
        face(100.5);
        // First readings are taken unfiltered, so the bearing is exactly 100.5; floatBearing
        // truncates it to 100, which falls in sector c.
        assertShows("  100 °", R.string.c);
        assertEquals(100.5, SensorsMemberVO.getBearing(), 0.01);

        // A new heading is smoothed in: one reading moves the bearing only part of the way.
        shadowOf(main.<View>findViewById(R.id.compass)).clearWasInvalidated();
        face(200.5);
        // The filter moves each vector component a fifth of the way, so after one reading the
        // bearing sits strictly between the old and new headings.
        float halfway = SensorsMemberVO.getBearing();
        assertTrue(halfway > 101 && halfway < 200);
        // Each reading shrinks the remaining gap by 0.8; after 51 readings about 0.8^51, roughly
        // 1e-5, of it is left, so the bearing truncates to 200.
        for (int i = 0; i < 50; i++) {
            face(200.5);
        }
        assertShows("  200 °", R.string.e);
        // Lets anything posted to the main looper run before the redraw is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main.<View>findViewById(R.id.compass)).wasInvalidated());
    }

    @Test
    public void eightSectorsMeetAtTheirEdges() {
        // Each pair is a bearing and its expected label: 22 and 23 straddle the a/b edge, and 337
        // and 338 the h/a edge, so sector a wraps across 0.
        int[][] edges = {{22, R.string.a}, {23, R.string.b}, {337, R.string.h}, {338, R.string.a}};
        for (int[] edge : edges) {
            main.floatBearing(edge[0]);
            assertShows("  " + edge[0] + " °", edge[1]);
        }
    }

    @Test
    public void lowPassFilterMovesAFifthOfTheWay() {
        // filter computes output plus a fifth of (input minus output) in place: 10 + (20 - 10) / 5
        // = 12 and -5 + (5 + 5) / 5 = -3.
        float[] output = {10, -5};
        assertEquals(12, LowPassFilter.filter(new float[] {20, 5}, output)[0], 1e-6);
        assertEquals(-3, output[1], 1e-6);
        // A null output array throws NullPointerException, and arrays of different lengths throw
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> LowPassFilter.filter(output, null));
        assertThrows(IllegalArgumentException.class, () -> LowPassFilter.filter(new float[3], output));
    }

    @Test
    public void bannerIsPutIntoItsContainer() {
        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The AdView asks for a height of 50 dp times the screen density, so a height of zero
        // would mean the container did not lay it out.
        assertTrue(banner.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void secondBackPressExitsAndKillsTheProcess() {
        // The first press only shows the R.string.finish toast; only the second press, checked
        // below, finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.finish), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        controller.destroy();
        // Nothing is killed at 99 ms after destroy but the process is killed at 100 ms, which pins
        // the delay to exactly 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
