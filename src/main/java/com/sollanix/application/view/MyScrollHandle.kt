/*
 * Restyles the PDF viewer library's default page-number scroll handle, setting its text color and
 * a text size of 14 once at construction.
 */
package com.sollanix.application.view

import android.content.Context
import android.graphics.Color
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/**
 * PDF 预览的滚动条：显示当前页码，文字为主题色
 */
class MyScrollHandle(context: Context) : DefaultScrollHandle(context) {

    init {
        setTextColor(Color.parseColor("#E0701B"))
        setTextSize(14)
    }
}
