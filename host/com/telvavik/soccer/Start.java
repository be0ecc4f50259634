// The app's start on this machine: Robolectric hosts MainActivity as a device would, and what the
// screen then shows is printed. The README's start command runs it (mvn exec:exec@start).
package com.telvavik.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        // As on a device, the first frames (which make the options menu) come before the
        // backend's answers to the settings and update requests.
        List<Runnable> network = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(network::add);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        network.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("WebView: " + shadowOf(MainActivity.webView).getLastLoadedUrl());
        System.out.println("Drawer:");
        print(activity.navigationView.getMenu(), "  ");
        System.out.println("Upgrade entries shown: " + MainActivity.centerBarUpgrade.isVisible());
        System.out.println("Interstitial to show: " + MainActivity.preferences.sharedPref.getString("toShow", "no"));
    }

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
