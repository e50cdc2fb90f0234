/*
 * Stand-in for uCrop's crop screen. The uCrop that Maven Central serves (2.2.0) builds this activity on the
 * support library, which this AndroidX app does not have, so its own screen cannot start. This one has no
 * screen: it crops the picture to the aspect ratio that UCrop.withAspectRatio asked for, around its centre
 * (without one it keeps the whole picture), writes it to the output Uri, and answers as uCrop does:
 * RESULT_OK with UCrop.EXTRA_OUTPUT_URI, or UCrop.RESULT_ERROR with UCrop.EXTRA_ERROR.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.IOException

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            val source = input?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
                ?: throw IOException("no picture at $input")
            val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            var width = source.width
            var height = source.height
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt()
                else height = (width * ratioY / ratioX).toInt()
            }
            val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            (output?.let { contentResolver.openOutputStream(it) } ?: throw IOException("cannot write $output")).use {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, width.toFloat() / height)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height))
        } catch (e: IOException) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
