/*
 * Hosts the certificate flow layout and uses AutoSize's CustomAdapt to scale dimensions for this
 * screen.
 */
package com.sollanix.application.ui.certificate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sollanix.application.R
import me.jessyan.autosize.internal.CustomAdapt

class CertificateHomeActivity : AppCompatActivity() ,CustomAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate_home)
    }

    // 这里定义的是适配的参数(可根据自己的需求来选择)
    override fun getSizeInDp(): Float = 761f
    /**
     * False makes AutoSize treat the 761 above as the design height, not the width.
     */
    override fun isBaseOnWidth(): Boolean = false
}
