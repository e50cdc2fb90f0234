/*
 * Shows a one-second countdown in a fragment's hour, minute and second text views, and writes "00"
 * to all three when the countdown ends.
 */
package com.sollanix.application.ui.tools.college.invite

import android.os.CountDownTimer
import android.widget.TextView
import com.sollanix.application.R
import androidx.fragment.app.Fragment
import app.util2.DateUtils

class InviteCountdownTimer(
    millisInFuture: Long,
    private val fragment: Fragment
) : CountDownTimer(millisInFuture, 1000) {


    override fun onFinish() {
        fragment.requireView().findViewById<TextView>(R.id.tv_hour).setText("00")
        fragment.requireView().findViewById<TextView>(R.id.tv_minute).setText("00")
        fragment.requireView().findViewById<TextView>(R.id.tv_second).setText("00")
    }

    /**
     * Converts the remaining milliseconds to whole seconds, so 3725000 ms becomes 3725 seconds,
     * before DateUtils formats them.
     */
    override fun onTick(millisUntilFinished: Long) {
        val temp = DateUtils.formatHms(millisUntilFinished / 1000)
        if (!temp.isNullOrEmpty()) {
            val list = temp.split(":")

            // The views change only when the formatted text splits on ":" into at least three
            // parts, with the first three taken as hour, minute and second.
            if (list.size > 2) {
                fragment.requireView().findViewById<TextView>(R.id.tv_hour).setText(list[0])
                fragment.requireView().findViewById<TextView>(R.id.tv_minute).setText(list[1])
                fragment.requireView().findViewById<TextView>(R.id.tv_second).setText(list[2])
            }
        }
    }
}
