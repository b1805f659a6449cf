/*
 * Launches the app's launcher activity under Robolectric, either as a JUnit test or through main,
 * with StubServer running and a fake address book installed. A loop runs for a wall-clock period,
 * advancing the main looper and sleeping in 50 ms steps. On each pass it taps any named view that
 * is shown and has not been tapped yet, and when the current activity has started another, it
 * builds that one and moves to it. Before each tap and each switch, and once at the end, it saves
 * the decor view as a PNG, numbered in order and named after the activity. Settings are read from
 * system properties, with defaults.
 */
package com.pelvonex.howzit.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.pelvonex.howzit.video_call.SinchService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as a phone would, against a fresh stand-in server: the manifest's launcher
 * activity on the device -Dlaunch.device (default device-alice, whose address book holds the
 * other seed users), for -Dlaunch.seconds. It plays the host's part (follows startActivity,
 * connects SinchService) and the user's for the views named in -Dlaunch.taps (tapped once when
 * shown), and saves a picture of each screen it reaches in -Dlaunch.dir (drawn by Robolectric's native
 * graphics where it has them, -Drobolectric.graphicsMode=NATIVE).
 * Not part of the test suite (surefire's patterns skip its name): mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        // Runs this class's test through its @RunWith Robolectric runner.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "launch OK" : "launch FAILED");
        // Exit code 0 on success and 1 on failure, so a build step can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set from launch.device before any activity starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("launch.device", "device-alice"));
        // Four name/number pairs, given ids 1 to 4 by install.
        DeviceContacts.install("Alice", "0820000001", "Bob", "0820000002", "Carol", "0820000003", "Dave", "0820000004");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        StubServer.connectSinchService();
        // A comma-separated list of resource id names.
        List<String> taps = Arrays.asList(System.getProperty("launch.taps", "relativeLayoutContinueButton").split(","));
        // Holds View instances, so a view with the same id in a later activity is a new instance
        // and can be tapped again.
        Set<View> tapped = new HashSet<>();
        File dir = new File(System.getProperty("launch.dir", "target/screenshots"));
        dir.mkdirs();

        // Returns null when the manifest declares no launcher activity for the package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        ActivityController<? extends Activity> controller = start(intent);
        Activity activity = controller.get();
        int screen = 1;
        // The default is 8 seconds, so the loop runs for 8000 ms of wall time.
        long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // The looper's clock advances 50 ms per pass, and the real sleep gives other threads
            // wall time to make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (String tap : taps) {
                // getIdentifier returns 0 for an unknown name, and that tap is skipped.
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                // isShown needs the view and all its ancestors visible; add returns false for a
                // view already tapped.
                if (view != null && view.isShown() && tapped.add(view)) {
                    save(activity, new File(dir, screen++ + "-" + activity.getClass().getSimpleName() + ".png"));
                    System.out.println("tapping " + tap);
                    view.performClick();
                }
            }
            // Intents without a component are ignored.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                save(activity, new File(dir, screen++ + "-" + activity.getClass().getSimpleName() + ".png"));
                System.out.println("following startActivity -> " + next.getComponent().getClassName());
                ActivityController<? extends Activity> nextController = start(next);
                // The old activity is paused and stopped but not destroyed; only the last one is
                // destroyed at the end.
                controller.pause().stop();
                controller = nextController;
                activity = nextController.get();
            }
        }
        // The final picture keeps the current number without incrementing it.
        save(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("current activity " + activity.getClass().getName());
        controller.pause().stop().destroy();
        StubServer.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component name, so the intent must name
        // one.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Skips the save while the decor view has not been measured, since a zero size cannot make
        // a bitmap.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }
}
