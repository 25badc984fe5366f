/*
 * Tests device registration. A correct merchant id and key open HomeActivity and store the id,
 * key, nickname, merchant code and a new device id in Paper. A wrong key stores nothing and stays
 * on the screen. A merchant QR of the form id&key fills both fields.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uni.bcrmerchants.Utils.Constants;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegisterActivityTest extends AppHarness {

    /**
     * Fills all three fields, taps register and returns the content view.
     */
    private View fill(RegisterActivity register, String id, String key) {
        View root = register.findViewById(android.R.id.content);
        ((EditText) root.findViewById(R.id.txt_id)).setText(id);
        ((EditText) root.findViewById(R.id.txt_key)).setText(key);
        ((EditText) root.findViewById(R.id.txt_nickname)).setText("Front till");
        click(root, R.id.txt_register);
        return root;
    }

    @Test
    public void registersThisDeviceAndOpensHome() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "1001", "k3y-1001");
        // The registration answer arrives on another thread, so the test waits for the start
        // request before following it.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        next(register, HomeActivity.class);
        assertEquals("1001", Paper.book().read(Constants.kMerchantId));
        assertEquals("k3y-1001", Paper.book().read(Constants.kMerchantKey));
        assertEquals("Front till", Paper.book().read(Constants.kNickName));
        // The code M1001 comes from the server's answer, not from the form.
        assertEquals("M1001", Paper.book().read(Constants.kCode));
        assertEquals(Constants.UniqueId, Paper.book().read(Constants.kUniqueId));
        // The device id is created during registration, because the harness reset it to empty.
        assertFalse(Constants.UniqueId.isEmpty());
    }

    @Test
    public void wrongKeyIsRefusedAndNothingStored() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "1001", "guess");
        waitUntil(() -> !register.pd.isShowing());
        // After the dialog closes, a short sleep and an idle let any late activity start or write
        // happen before their absence is asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(register).peekNextStartedActivity());
        assertNull(Paper.book().read(Constants.kMerchantId));
        assertNull(Paper.book().read(Constants.kCode));
    }

    @Test
    public void merchantQrFillsIdAndKey() {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        click(register.get().findViewById(android.R.id.content), R.id.btn_qr);
        ActivityController<QRActivity> qr = next(register.get(), QRActivity.class);
        // Register is stopped while the scanner is in front, as on a phone.
        register.pause().stop();

        // A text without & keeps the scanner open, and Authentication, false after the harness
        // reset, is now true after the QR tap.
        qr.get().handleResult(new Result("no separator", null, null, BarcodeFormat.QR_CODE));
        assertFalse(qr.get().isFinishing());
        assertTrue(Constants.Authentication);

        qr.get().handleResult(new Result("1001&k3y-1001", null, null, BarcodeFormat.QR_CODE));
        assertTrue(qr.get().isFinishing());
        qr.pause().stop().destroy();
        // The fields are checked after register resumes, as they would show on the phone.
        register.restart().resume();
        assertEquals("1001", text(register.get().findViewById(android.R.id.content), R.id.txt_id));
        assertEquals("k3y-1001", text(register.get().findViewById(android.R.id.content), R.id.txt_key));
    }
}
