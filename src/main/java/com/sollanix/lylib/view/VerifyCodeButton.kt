/*
 * A button that, once started, counts down in one-second ticks, showing an optional prefix plus
 * the remaining seconds while blocking clicks and using gray text with the clicked background.
 * When the count ends it restores its original label, orange text and normal background.
 * Attributes are read in the constructor before the timer is built, so the timer's length comes
 * from the countdownTime attribute, and later changes to countdownTime do not affect the existing
 * timer.
 */
package com.sollanix.lylib.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.sollanix.lylib.R

class VerifyCodeButton :  AppCompatButton {
    private var timer:Countdown? = null
    private lateinit var firstText:String
    private var countdownText: String? = null
    private val context: Context
    var countdownTime: Int = 60   //sec
    private var normalBackground: Int = 0
    private var clickedBackground: Int = 0

    @JvmOverloads
    constructor(mContext: Context , attributeSet: AttributeSet? = null, defStyleAttr:Int = R.attr.buttonStyle ): super(mContext, attributeSet, defStyleAttr){
        this.context = mContext
        loadAttributes(attributeSet)
        prepareCountdown()
    }

    private fun prepareCountdown() {
        // The label is captured once here, so text set after construction is not what a finished
        // countdown restores.
        firstText = this.text?.toString() ?: ""
        if (normalBackground != 0) this.setBackgroundResource(normalBackground)
        // For example, countdownTime 60 gives a 60000 ms timer with 1000 ms ticks.
        timer = Countdown((countdownTime * 1000).toLong(), 1000)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val a = this.context
                .obtainStyledAttributes(attrs, R.styleable.VerifyCodeButton)
        normalBackground = a.getResourceId(R.styleable.VerifyCodeButton_android_background, normalBackground)
        clickedBackground = a.getResourceId(R.styleable.VerifyCodeButton_clickedBackground, clickedBackground )
        countdownTime = a.getInt(R.styleable.VerifyCodeButton_countdownTime, countdownTime)
        countdownText = a.getString(R.styleable.VerifyCodeButton_countdownText)
        a.recycle()
    }

    fun startCountdown(){
        timer!!.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        // CountDownTimer.cancel does not invoke onFinish, so it is called directly to return the
        // button to its normal label and colors.
        timer?.onFinish()
        super.onDetachedFromWindow()
    }

    internal inner class Countdown(millisInFuture: Long, countDownInterval: Long) :
           CountDownTimer(
            millisInFuture, countDownInterval
    ) {

        override fun onFinish() {
            this@VerifyCodeButton.isClickable = true
            this@VerifyCodeButton.text = firstText
            this@VerifyCodeButton.setTextColor(Color.parseColor("#DD6B17"))
            if (normalBackground != 0) this@VerifyCodeButton.setBackgroundResource(normalBackground);

        }

        override fun onTick(millisUntilFinished: Long) {
            this@VerifyCodeButton.isClickable = false // disable button
            // Integer division truncates, so 59400 ms left shows as "59s" after the prefix.
            this@VerifyCodeButton.text = (countdownText?:"") + (millisUntilFinished / 1000).toString() + ("s")
            this@VerifyCodeButton.setTextColor(Color.parseColor("#CCCCCC") )
            this@VerifyCodeButton.setBackgroundResource(clickedBackground)

        }
    }
}
