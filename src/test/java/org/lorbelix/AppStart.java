package org.lorbelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;

/**
 * The app's start under Robolectric (see the README): the application from the manifest, then
 * MainActivity; this plays the Dart side (the backend stand-in answers the app's ExportApiService
 * calls) and sends the method-channel calls given in -Dcalls ("method params; method params; ..."),
 * printing each reply and the activity then in front. Started activities are started for real.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws InterruptedException {
        DartSide dart = new DartSide(new ExportApiBackend("gtv-default-app")
                .addUser("u1", "Ann").addUser("u2", "Bob").signIn("u1")).install();
        stack.add(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
        settle();
        System.out.println("started: " + RuntimeEnvironment.getApplication().getClass().getName() + ", in front " + front());
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] parts = call.trim().split("\\s+", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            String params = parts.length > 1 ? parts[1] : "";
            System.out.println("> " + parts[0] + " " + params);
            boolean[] answered = new boolean[1];
            dart.callNative(parts[0], params, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answered[0] = true;
                    System.out.println("< " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    answered[0] = true;
                    System.out.println("< error " + code + ": " + message);
                }

                @Override
                public void notImplemented() {
                    answered[0] = true;
                    System.out.println("< notImplemented");
                }
            });
            settle();
            for (int wait = 0; wait < 50 && !answered[0]; wait++) {
                // an answer made in the background (getVideoThumbnail) comes a little later
                Thread.sleep(20);
                settle();
            }
            if (!answered[0]) {
                System.out.println("< (no answer)");
            }
            System.out.println("  in front: " + front());
        }
    }

    /** Runs the main looper, starts the activities asked for and drops the finished ones. */
    private void settle() {
        ShadowLooper.idleMainLooper();
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (next.getComponent() == null) {
                System.out.println("  outside the app: " + next.getAction());
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(type, next).setup().get());
            } catch (ClassNotFoundException e) {
                System.out.println("  no such activity: " + next.getComponent().getClassName());
            }
            ShadowLooper.idleMainLooper();
        }
        stack.removeIf(Activity::isFinishing);
    }

    private String front() {
        return stack.isEmpty() ? "none" : stack.get(stack.size() - 1).getClass().getSimpleName();
    }
}
