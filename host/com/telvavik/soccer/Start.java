// The app's start on this machine: Robolectric hosts MainActivity as a device would, and what the
// screen then shows is printed. The README's start command runs it (mvn exec:exec@start).
package com.telvavik.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, so MainActivity gets an Android environment on the plain JVM; main
 * drives this class through JUnit instead of creating the activity itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore runs the single test method; each failure's trace is printed, and the exit
        // status is 0 only when the run succeeded, so a start script can tell a failed start.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Host.startMain also runs the tasks queued during startup and idles the looper, so every
        // value printed below is read after those tasks finished.
        MainActivity activity = Host.startMain();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("WebView: " + shadowOf(MainActivity.webView).getLastLoadedUrl());
        System.out.println("Drawer:");
        print(activity.navigationView.getMenu(), "  ");
        System.out.println("Upgrade entries shown: " + MainActivity.centerBarUpgrade.isVisible());
        // "no" is the default printed when the key was never stored.
        System.out.println("Interstitial to show: " + MainActivity.preferences.sharedPref.getString("toShow", "no"));
    }

    /**
     * Walks the menu recursively, printing each visible item and then its submenu two spaces
     * deeper; a hidden item is skipped together with its whole submenu.
     */
    static void print(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                System.out.println(indent + item.getTitle());
                if (item.hasSubMenu()) {
                    print(item.getSubMenu(), indent + "  ");
                }
            }
        }
    }
}
