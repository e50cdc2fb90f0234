/*
 * Parses an SVG stream with AndroidSVG for Glide and, when Glide asks for a concrete size, writes
 * that size into the document's width and height. A parse failure is rethrown as the IOException
 * that Glide's decode contract declares.
 */
package svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * 将输入流解析为 SVG 文档。A requested size other than [com.bumptech.glide.request.target.Target.SIZE_ORIGINAL]
 * becomes the document's width and height.
 */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream, so a stream that is not SVG is only rejected when decode fails to
     * parse it.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // Each side is checked on its own: a request of 200 by SIZE_ORIGINAL sets only the
            // width.
            if (width != com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
                svg.documentWidth = width.toFloat()
            }
            if (height != com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
                svg.documentHeight = height.toFloat()
            }
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
