/*
 * Scans QR codes with the camera and hands what it reads to the other screens through static
 * fields in Constants, then closes. In authentication mode, started by RegisterActivity, the scan
 * supplies the merchant id and key. Otherwise it supplies a customer user id, or a certificate
 * code when SelectedIndex is 4, and sets QCodeRead so that HomeActivity.onResume acts on it. The
 * camera is started in onResume and stopped in onPause. The scan button resumes the preview after
 * a result that was not accepted.
 */
package com.uni.bcrmerchants;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.uni.bcrmerchants.Utils.Constants;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRActivity extends AppCompatActivity implements View.OnClickListener,ZXingScannerView.ResultHandler {
    /**
     * Any number works here, as long as onRequestPermissionsResult checks the same value.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    ZXingScannerView mScannerView;
    TextView txt_appid;
    Button btn_scan, btn_torch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        initComponents();
    }

    private void initComponents(){
        checkPermission();
        txt_appid = findViewById(R.id.txt_appid);
        mScannerView = findViewById(R.id.mScannerView);
        mScannerView.setFlash(true);
        mScannerView.setResultHandler(this);
        mScannerView.showContextMenu();
        mScannerView.setFlash(false);

        btn_scan = findViewById(R.id.btn_scan);
        btn_scan.setOnClickListener(this);
        btn_torch = findViewById(R.id.btn_torch);
        btn_torch.setOnClickListener(this);

        txt_appid.setText(Constants.UniqueId);
    }

    private void checkPermission() {
        // If permission is missing, the system dialog is requested. Its answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // permission is not granted yet
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            }
            else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // granted successfully
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                scanAction();
                break;

            case R.id.btn_torch:
                torchAction();
                break;
        }
    }

    private void torchAction(){
        mScannerView.toggleFlash();
    }
    private void scanAction(){
        // The scanner pauses after each result, so scanning only goes on after this call. It
        // matters when handleResult rejected the text and left the activity open.
        mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume before the camera starts, so results keep
        // reaching handleResult after a pause.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void handleResult(Result rawResult) {
        String qrText = rawResult.getText();
        Log.e("qrText: ", qrText);
        // Authentication is set by RegisterActivity.qr and cleared here once a usable code is
        // read.
        if(Constants.Authentication) {
            // split drops trailing empty strings. So "42&xyz" gives id "42" and key "xyz", while
            // "42&" or text without '&' is ignored and the scanner stays open.
            if(qrText.split("&").length > 1) {
                String id = qrText.split("&")[0];
                String key = qrText.split("&")[1];

                Constants.MerchantId = id;
                Constants.MerchantKey = key;
                Constants.Authentication = false;
                finish();
            }
        }else {
            // Certificate redemption keeps the whole scanned text as the code, with no '&'
            // required.
            if (Constants.SelectedIndex == 4) {
                Constants.Code = qrText;
                Constants.QCodeRead = true;
                finish();
            } else {
                // For the other actions only the text before the first '&' is kept, as the user id
                // used by HomeActivity.
                if(qrText.split("&").length > 1) {
                    Constants.User_id = qrText.split("&")[0];
                    Constants.QCodeRead = true;
                    finish();
                }
            }
        }
    }
}
