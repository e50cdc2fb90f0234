package com.sollanix.application.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import image.glide.RenleDorBitmapModel as BitmapModel
import image.glide.ImageStreamLoaderFactory
import image.glide.RenleDorBitmapLoaderFactory
import image.glide.ImageStreamModel as StreamModel
import java.io.InputStream
import com.caverock.androidsvg.SVG
import svg.SvgDecoder
import svg.SvgDrawableTranscoder

internal class GlideAppModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //获取图片流修改扩展
        registry.append(BitmapModel::class.java, Bitmap::class.java, RenleDorBitmapLoaderFactory(context))
            .append(StreamModel::class.java, InputStream::class.java, ImageStreamLoaderFactory(context))
        // The decoder is registered from InputStream to SVG and the transcoder from
        // SVG to PictureDrawable, so these two entries must keep the same middle
        // type.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
        super.registerComponents(context, glide, registry)
    }

}
