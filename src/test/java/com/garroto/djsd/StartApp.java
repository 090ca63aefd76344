/*
 * Runs the app from its launcher entry the way a device would, with the login check server already
 * running. It builds the launcher activity, advances the main looper two seconds, then builds
 * whatever activity the splash started. Last, it prints the game screen's visible view tree, so a
 * run shows which named views are on screen and what text they hold.
 */
package com.garroto.djsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import loginserver.LoginCheckServer;

/**
 * Starts the app under Robolectric, its host: `mvn -q test -Dtest=StartApp`. It plays the host's
 * part only: launches the manifest's launcher activity, lets time pass, and follows the intents.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Routes android.util.Log output to the console, so the app's own logging appears next to
        // the printed steps.
        ShadowLog.stream = System.out;
        // Started before any activity, so a login made on the game screen gets an answer.
        LoginCheckServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest rather than named in code; with no launcher activity this is
        // null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + " shows");
        // Two seconds of main-looper time let the splash's delayed start fire, which ShellTest
        // times at 2000 ms.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("== splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the next activity itself
        // from that intent.
        Activity game = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + game.getClass().getSimpleName() + " shows:");
        print(game.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with no id are not printed, but their children are still walked and indented one
        // level deeper.
        if (view.getId() != View.NO_ID) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a child of the decor view's first named child
                // prints four spaces in.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
