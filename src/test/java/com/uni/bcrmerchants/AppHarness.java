/*
 * Base class for the app's Robolectric tests. Before each test it starts a LoyaltyServer and
 * points APIClient at it through the bcr.server property. It also empties Paper storage and resets
 * the shared Constants fields, so no state leaks between tests. After each test it unregisters the
 * home screen from EventBus and stops the server. Its static helpers drive the main looper until
 * an asynchronous answer shows up, follow activity starts, and walk the Scan tab through a QR
 * scan.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uni.bcrmerchants.Utils.Constants;

import io.paperdb.Paper;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import loyalty.LoyaltyServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app on Robolectric against a fresh loyalty server stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    LoyaltyServer server;
    HomeActivity shownHome;

    @Before
    public void startServer() throws IOException {
        server = new LoyaltyServer(0, Paths.get("stubs"));
        // APIClient.route reads this property on every request, so setting it here sends all of
        // the app's traffic to the test server.
        System.setProperty("bcr.server", server.url());
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        Constants.MerchantId = Constants.MerchantKey = Constants.UniqueId = Constants.NickName = "";
        Constants.Code = Constants.User_id = Constants.status = Constants.pass = "";
        Constants.Authentication = Constants.QCodeRead = false;
        // Every test starts from these values; helpers such as home() then set only the fields
        // they need.
        Constants.SelectedIndex = -1;
    }

    @After
    public void stopServer() {
        // The default EventBus outlives the test, so a HomeActivity left registered would receive
        // the next test's events.
        if (shownHome != null && EventBus.getDefault().isRegistered(shownHome))
            EventBus.getDefault().unregister(shownHome);
        server.stop();
        System.clearProperty("bcr.server");
    }

    /** Runs the main thread, and lets time pass, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // Gives up after ten seconds. Each pass advances the main looper's clock by 50 ms and
        // sleeps 10 ms of real time, so OkHttp threads can deliver their answers.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Starts the activity that from asked for, as the phone does. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new activity gets the very intent that was asked for, so its extras reach it.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void click(View root, int id) {
        // Waits first, because the view may only appear after a server answer arrives.
        waitUntil(() -> root.findViewById(id) != null);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A registered device's home screen, showing the Scan tab. */
    ActivityController<HomeActivity> home() {
        Constants.MerchantId = "1001";
        Constants.MerchantKey = "k3y-1001";
        Constants.Code = "M1001";
        Constants.UniqueId = "device-1";
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shownHome = home.get();
        return home;
    }

    /**
     * Idles first, so pending fragment transactions have run before main_content is read.
     */
    static Fragment shown(ActivityController<HomeActivity> home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Taps a Scan tab button, scans text in QRActivity and comes back to the home screen. */
    static void scan(ActivityController<HomeActivity> home, int button, String text) {
        click(shown(home).getView(), button);
        ActivityController<QRActivity> qr = next(home.get(), QRActivity.class);
        // Mirrors the lifecycle on a phone: home is stopped while QRActivity is on top, and it
        // restarts once the scan finishes QRActivity.
        home.pause().stop();
        qr.get().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        assertTrue(qr.get().isFinishing());
        qr.pause().stop().destroy();
        home.restart().resume();
    }
}
