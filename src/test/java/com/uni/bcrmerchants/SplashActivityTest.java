/*
 * Checks which screen SplashActivity opens once its wait ends: the registration screen when
 * nothing is stored, and the home screen once a merchant id and key are in the Paper store.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.uni.bcrmerchants.Utils.Constants;

import io.paperdb.Paper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppHarness {

    private String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 2900 ms wait with nothing started, then 100 ms more, pins the hand-off to between
        // 2.9 and 3 seconds after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensRegistration() {
        assertEquals(RegisterActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void storedMerchantOpensHome() {
        // Both values are written before screenAfterSplash builds the splash.
        Paper.book().write(Constants.kMerchantId, "1001");
        Paper.book().write(Constants.kMerchantKey, "key");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }
}
