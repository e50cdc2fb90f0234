/*
 * Runs a camera QR scanner and extracts a login key from each scan. A found key is checked with
 * LoginViewModel.checkQRCode while the preview is paused. A valid result opens the login
 * confirmation screen with the key, and other results or errors open the error screen. The
 * fragment listens on EventBus for ResumeScanQREvent, which the login and error screens post when
 * their views are destroyed, so the preview resumes on return. The beep player is created in
 * initData and released in onDestroyView.
 */
package com.sollanix.application.ui.scancode

import android.media.MediaPlayer
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.file.DialogHelper
import app.file.LinkSpanFactory
import com.sollanix.application.R
import com.sollanix.application.bean.event.ResumeScanQREvent
import com.sollanix.application.ui.login.LoginViewModel
import com.sollanix.application.view.ScanViewFinder
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.shouzhong.scanner.ScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanQRFragment : BaseVmNoBindingFragment<LoginViewModel>() {
    /**
     * Overwritten on every scan. The result observer reads it later, so the key sent to the login
     * screen is whatever was stored when the check result arrives.
     */
    private var scannedContent:String? = null
    private var beepPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int = R.layout.fragment_scan_qr

    override fun initData(it: Bundle?) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)

        bindViews()

        // MediaPlayer.create can return null, hence the nullable calls in playBeep.
        beepPlayer = MediaPlayer.create(requireContext(), R.raw.qrcode)

        viewModel.checkQRCodeResult.observe(viewLifecycleOwner) { it ->
            DialogHelper.dismiss()
            // Only success == true leads to login. A null or false result is shown as an expired
            // code, while a request error shows the non-expired message.
            if (it.success == true) {

                navController.navigate(R.id.scanLoginFragment, bundleOf("BUNDLE_KEY_SCAN_LOGIN_KRY" to scannedContent))
            } else {
                navController.navigate(R.id.scanQRCheckErrorFragment, bundleOf("BUNDLE_KEY_SCAN_QR_IS_EXPIRES" to true))
            }
        }
    }

    override fun initViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    private fun bindViews() {
        // context!! throws if the fragment is detached when views are bound.
        requireView().findViewById<ScannerView>(R.id.sv).setViewFinder(
            ScanViewFinder(
                context!!
            )
        )
        requireView().findViewById<ScannerView>(R.id.sv).setEnableZXing(true)

        requireView().findViewById<ScannerView>(R.id.sv)
            .setCallback { result ->
                scannedContent = LinkSpanFactory.extractLoginKey(result.data)
                // Check the key only when one was found; otherwise rescan after a delay
                val key = scannedContent?.let { it.trim() }
                // The trimmed key only decides whether to proceed. checkQRCode is sent scannedContent itself,
                // not key.
                if (key != null && key.isNotBlank()) {
                    playBeep()
                    DialogHelper.showLoading(requireContext())
                    // Stops the preview while the check runs, so no further scans arrive. It
                    // restarts through onResume or the resume event.
                    requireView().findViewById<ScannerView>(R.id.sv).onPause()
                    viewModel.checkQRCode(scannedContent!!, onError = {
                        DialogHelper.dismiss()
                        navController.navigate(R.id.scanQRCheckErrorFragment, bundleOf("BUNDLE_KEY_SCAN_QR_IS_EXPIRES" to false))
                    })
                }
                else {
                    // No key found: scanning resumes after 2000 ms instead of staying stopped.
                    requireView().findViewById<ScannerView>(R.id.sv).restartPreviewAfterDelay(2000L)
                }
            }
    }

    private fun playBeep() {
        beepPlayer?.start()
        // Sets both channels to full volume after playback starts.
        beepPlayer?.setVolume(1f, 1f)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Nulling the player after release turns playBeep into a no-op for any later call.
        beepPlayer?.release()
        beepPlayer = null
    }

    override fun onPause() {
        super.onPause()
         // Ties the camera preview to the fragment lifecycle. requireView throws if no view exists
         // at this point.
         requireView().findViewById<ScannerView>(R.id.sv).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<ScannerView>(R.id.sv).onResume()
    }

    /**
     * Runs on the main thread because it touches the scanner view. It reuses onResume to restart
     * the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resume(event: ResumeScanQREvent) {
        onResume()
    }
}
