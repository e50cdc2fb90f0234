package com.sollanix.application.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import d0.a
import imageloader.BitmapModel
import image.glide.ImageStreamLoaderFactory
import image.glide.RenleDorBitmapLoaderFactory
import imageloader.StreamModel
import java.io.InputStream
import picture.JsonParserHolder
import svg.SvgDecoder
import svg.SvgDrawableTranscoder

internal class GlideAppModule : a() {

    override fun b(context: Context, glide: Glide, registry: Registry) {
        //获取图片流修改扩展
        registry.b(BitmapModel::class.java, Bitmap::class.java, RenleDorBitmapLoaderFactory(context))
            .b(StreamModel::class.java, InputStream::class.java, ImageStreamLoaderFactory(context))
        // The decoder is registered from InputStream to JsonParserHolder and the transcoder from
        // JsonParserHolder to PictureDrawable, so these two entries must keep the same middle
        // type.
        registry.q(JsonParserHolder::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .a(InputStream::class.java, JsonParserHolder::class.java, SvgDecoder())
        super.b(context, glide, registry)
    }

}
