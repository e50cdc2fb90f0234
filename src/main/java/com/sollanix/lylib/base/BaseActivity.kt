package com.sollanix.lylib.base

import androidx.appcompat.app.AppCompatActivity
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import me.jessyan.autosize.internal.CustomAdapt
import app.util2.ScreenUtils

/**
 * Both overrides test the same threshold: 16 / 9.0 (about 1.78) stays floating point, while 16 / 9
 * would truncate to 1. A ratio at or above it bases on width with 375 dp, anything lower uses 761
 * dp.
 */
open class BaseActivity : AppCompatActivity(), CustomAdapt, AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * 返回当前Activity的设计图尺寸是否以宽度为基准
     */
    override fun isBaseOnWidth(): Boolean {
        // Determine whether to use adaptation based on width
        return ScreenUtils.getScreenRatio(this) >= 16 / 9.0
    }

    /**
     * 返回当前 Activity 的设计图上对应的屏幕尺寸, 单位为 dp
     */
    override fun getSizeInDp(): Float {
        // Determine the appropriate adaptation scheme based on the screen size
        return if (ScreenUtils.getScreenRatio(this) >= 16 / 9.0) 375f else 761f
    }
}
