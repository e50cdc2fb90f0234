/*
 * Confirms a login for a key taken from the fragment arguments. Tapping the button shows a loading
 * dialog and sends the key through LoginViewModel.loginQRCode. The loginQRCodeResult observer
 * dismisses the dialog and either returns to mainFragment or opens the error screen flagged as
 * expired. A request error opens the error screen flagged as not expired. When the view is
 * destroyed, the fragment posts ResumeScanQREvent so the scanner screen restarts its preview.
 */
package com.sollanix.application.ui.scancode

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.bean.event.ResumeScanQREvent
import com.sollanix.application.ui.login.LoginViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus

class ScanLoginFragment : BaseVmNoBindingFragment<LoginViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_scan_qr_login

    override fun initData(it: Bundle?) {
        bindViews()

        viewModel.loginQRCodeResult.observe(viewLifecycleOwner) { it ->
            DialogHelper.dismiss()
            // A null success counts as failure and is shown as an expired code.
            if (it.success == true) {

                navController.popBackStack(R.id.mainFragment, false)
            } else {
                showErrorPage(true)
            }
        }
    }

    override fun initViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    private fun bindViews() {
        requireView().findViewById<BLButton>(R.id.bt_login).clickWithDebounce(onClick = {

            val key = arguments?.getString("BUNDLE_KEY_SCAN_LOGIN_KRY")

            key?.let {
                // Without a key in the arguments, a tap does nothing and no dialog appears.
                DialogHelper.showLoading(requireContext(), "登录中...")
                // The error callback dismisses the dialog itself, because the result observer does
                // not run on this path.
                viewModel.loginQRCode(it, onError = {
                    DialogHelper.dismiss()
                    showErrorPage(false)
                })
            }
        })
        requireView().findViewById<TextView>(R.id.tv_cancel).clickWithDebounce {
            navController.popBackStack(R.id.mainFragment, false)
        }
    }

    /**
     * Pops this fragment before navigating, so going back from the error screen lands on the
     * scanner rather than here.
     */
    private fun showErrorPage(isTimeout: Boolean) {
        navController.popBackStack()
        navController.navigate(R.id.scanQRCheckErrorFragment,
            bundleOf("BUNDLE_KEY_SCAN_QR_IS_EXPIRES" to isTimeout))
    }

    /**
     * ScanQRFragment subscribes to this event and calls its onResume, which restarts the preview
     * it paused when the code was scanned.
     */
    override fun onDestroyView() {
        EventBus.getDefault().post(
            ResumeScanQREvent()
        )
        super.onDestroyView()
    }
}
