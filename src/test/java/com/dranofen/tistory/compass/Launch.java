/*
 * Starts the app's launcher activity headlessly and records what its screen shows. Both sensors
 * are registered with the shadow SensorManager before any activity starts. The launcher activity
 * is then resolved and built through resume by start, which also lets the looper run. After an
 * optional tap, one gravity reading and one magnetic reading are sent for the chosen heading.
 * Finally the whole decor view is drawn to a bitmap, and find, in printing mode, lists its texts.
 */
package com.dranofen.tistory.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The phone's part: starts the activity that the manifest names MAIN/LAUNCHER, lets the main
 * looper run, writes the screen to target/screen.png and prints the texts on it. -Dpress=OK taps
 * the view showing that text first and opens what it starts; the phone lies flat, facing
 * -Dheading degrees from magnetic north (45 unless given).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensors must exist before the activity resumes, or no default accelerometer or
        // magnetometer would be found when it registers its listeners.
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(magnetic);

        // resolveActivity returns null when nothing in this package matches MAIN plus LAUNCHER,
        // and reading activityInfo then throws; setClassName makes the intent explicit so start
        // can read its component.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = start(intent);
        String press = System.getProperty("press", "");
        if (!press.isEmpty()) {
            // If no visible TextView shows exactly that text, find returns null and this call
            // throws; getNextStartedActivity then hands back the intent the click recorded.
            find(activity.getWindow().getDecorView(), press).performClick();
            activity = start(shadowOf(activity).getNextStartedActivity());
        }

        // With the default 45, sin and cos are both about 0.707, so the magnetic reading below is
        // about (-21.2, 21.2, -40).
        double heading = Math.toRadians(Double.parseDouble(System.getProperty("heading", "45")));
        // Gravity straight down; the field's horizontal part points to magnetic north.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[] {0, 0, 9.81f}).build());
        // Gravity is already stored when this arrives, so SensorsActivity has both vectors and
        // computes a bearing on this event; both are first readings and pass through unsmoothed,
        // so the bearing equals the heading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetic).setValues(new float[] {
                        (float) (-30 * Math.sin(heading)), (float) (30 * Math.cos(heading)), -40}).build());
        // Lets what the sensor events posted run before the screen is drawn.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout done during setup; the bitmap matches it
        // pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory is missing; try-with-resources closes
        // the file even when compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ", written to target/screen.png:");
        // A null text selects printing mode; the returned null is ignored.
        find(screen, null);
    }

    private static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its sensor listeners are
        // registered once this returns.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs everything posted to fire within two seconds of simulated time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /** Prints each text shown when text is null; else returns the shown view with that text. */
    private static View find(View view, String text) {
        // An invisible view hides its whole subtree, so neither it nor its children are printed or
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (text == null && !shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            } else if (shown.equals(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order: the first match found is returned and the search
                // stops there.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
