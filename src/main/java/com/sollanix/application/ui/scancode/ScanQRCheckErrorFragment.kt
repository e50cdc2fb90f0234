/*
 * Shows why a QR login failed and offers two ways out. The expiry flag in the arguments picks the
 * message. Rescan pops only this screen, returning to the scanner beneath it, and cancel pops back
 * to mainFragment. Like the login screen, it posts ResumeScanQREvent when its view is destroyed.
 */
package com.sollanix.application.ui.scancode

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.event.ResumeScanQREvent
import com.sollanix.application.ui.login.LoginViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus

class ScanQRCheckErrorFragment : BaseVmNoBindingFragment<LoginViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_scanqr_check_error

    override fun initData(it: Bundle?) {
        bindViews()
    }

    override fun initViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    private fun bindViews() {

        // getBoolean gives false for a missing key, and arguments may be null. Both cases fall
        // through to the generic message.
        val isTimeout = arguments?.getBoolean("BUNDLE_KEY_SCAN_QR_IS_EXPIRES")

        requireView().findViewById<TextView>(R.id.tv_error).text =
            if(isTimeout == true) "该二维码已过期，请重新扫码登录"
            else "请重新扫码登录"

        // Both routes here leave the scanner directly beneath, so a single pop returns to
        // scanning.
        requireView().findViewById<BLButton>(R.id.bt_scan).clickWithDebounce {
            navController.popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).clickWithDebounce {
            navController.popBackStack(R.id.mainFragment, false)
        }
    }

    /**
     * Lets ScanQRFragment restart its paused preview once this screen goes away.
     */
    override fun onDestroyView() {
        EventBus.getDefault().post(
            ResumeScanQREvent()
        )
        super.onDestroyView()
    }
}
