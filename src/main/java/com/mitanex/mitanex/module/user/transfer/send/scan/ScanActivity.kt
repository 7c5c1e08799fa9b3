/*
 * Shows a full-screen camera view that decodes only QR codes and passes each decoded text to the
 * presenter. The camera runs only after the CAMERA permission is granted. It then starts on each
 * resume and stops on pause and destroy, so it is held only while the screen is in the foreground.
 */
package com.mitanex.mitanex.module.user.transfer.send.scan

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.util.getColorForId
import com.google.zxing.BarcodeFormat
import com.tbruyelle.rxpermissions2.RxPermissions
import me.dm7.barcodescanner.zxing.ZXingScannerView
import qr.scan.BaseQrScanActivity
import qr.scan.QrScanPresenter
import qr.scan.QrScanView

class ScanActivity : BaseQrScanActivity() {

  private lateinit var scannerView: ZXingScannerView
  private var presenter: QrScanView? = null
  /**
   * Set when the permission is granted; onResume reads it so the camera restarts on every later
   * return to this screen.
   */
  private var cameraAllowed = false

  override fun getPresenter(): QrScanView? = presenter

  override fun setPresenter(presenter: QrScanView?) {
    this.presenter = presenter
  }

  @SuppressLint("CheckResult")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    title = "Scan"

    // The presenter field is filled only through setPresenter. The permission request below
    // dereferences it with !!, so it must be set before that point.
    QrScanPresenter(this)

    scannerView = ZXingScannerView(this).apply {
      setFormats(listOf(BarcodeFormat.QR_CODE))
      setSquareViewFinder(true)
      setBorderColor(this@ScanActivity.getColorForId())
      setLaserEnabled(false)
    }
    setContentView(scannerView)

    // Set up result handler
    scannerView.setResultHandler { rawResult ->
      presenter?.onCodeScanned(rawResult.text)
    }

    // Request camera permission
    RxPermissions(this)
      .request(Manifest.permission.CAMERA)
      .compose(presenter!!.lifecycleTransformer())
      .subscribe { isGranted ->
        if (!isGranted) {
          presenter?.onPermissionDenied()
        } else {
          cameraAllowed = true
          // If the grant arrives while the screen is already resumed, onResume has already run
          // with cameraAllowed false, so the camera starts here. Otherwise the next onResume
          // starts it.
          if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            scannerView.startCamera()
          }
        }
      }
  }

  override fun onResume() {
    super.onResume()
    if (cameraAllowed) {
      scannerView.startCamera()
    }
  }

  override fun onPause() {
    scannerView.stopCamera()
    super.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    scannerView.stopCamera()
  }
}
