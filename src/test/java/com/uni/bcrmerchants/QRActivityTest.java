/*
 * Tests QRActivity on its own. It covers the camera preview and torch button on a shadow camera,
 * and the camera permission request and its toasts. It also covers a customer scan whose text
 * lacks the & separator.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.uni.bcrmerchants.Utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class QRActivityTest extends AppHarness {

    @Test
    public void scannerRunsTheCameraAndItsButtons() {
        // Robolectric offers no camera until one is registered, and the permission must be granted
        // before the scanner opens the camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Constants.UniqueId = "device-1";
        ActivityController<QRActivity> qr = Robolectric.buildActivity(QRActivity.class).setup();
        View root = qr.get().findViewById(android.R.id.content);
        assertEquals("device-1", text(root, R.id.txt_appid));

        View scanner = root.findViewById(R.id.mScannerView);
        // The scanner's camera is not open right after setup, so the test waits for its wrapper
        // field before reaching into it by reflection.
        waitUntil(() -> ReflectionHelpers.getField(scanner, "mCameraWrapper") != null);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCameraWrapper"), "mCamera");
        Camera.Parameters parameters = camera.getParameters();
        // The torch button needs torch among the supported flash modes, which are declared here on
        // the shadow.
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        parameters.setFlashMode("off");
        camera.setParameters(parameters);
        click(root, R.id.btn_torch);
        assertEquals("torch", camera.getParameters().getFlashMode());

        // The preview stays off until btn_scan is tapped.
        assertFalse(shadowOf(camera).isPreviewing());
        click(root, R.id.btn_scan);
        assertTrue(shadowOf(camera).isPreviewing());

        qr.pause();
        // The camera is released on pause, not only on destroy.
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void cameraPermissionIsAskedAndItsAnswerToasted() {
        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(qr).getLastRequestedPermission().requestedPermissions);
        // An empty result array counts as a denial, as Android delivers when the permission
        // request is interrupted.
        qr.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
        qr.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("camera permission granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerScanWithoutAmpersandKeepsScanning() {
        // Index 1 selects the customer scan mode that this test covers.
        Constants.SelectedIndex = 1;
        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        qr.handleResult(new Result("501", null, null, BarcodeFormat.QR_CODE));
        // Without & the activity stays open and sets neither the read flag nor the user id.
        assertFalse(qr.isFinishing());
        assertFalse(Constants.QCodeRead);
        assertEquals("", Constants.User_id);
    }
}
