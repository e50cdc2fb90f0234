/*
 * Produces a filtered Bitmap of a scanned page for Glide from local files only. When the bean has
 * a sqid, the stored edit record for the document and original path replaces the model's bean, but
 * only if their filter types match. It then chooses by filter type. A cached color or
 * black-and-white file is decoded when its path is set. Otherwise the crop image is decoded,
 * filtered and saved to cache, and that path is recorded through the view model. Any other filter
 * type shows the crop image as is. A null decode ends in onLoadFailed.
 */
package image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.file.MediaUtils
import filter.ScanFilterManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.ui.tools.person.renledor.RenleDorHomeViewModel

class RenleDorBitmapFetcher(val mode: RenleDorBitmapModel, val context: Context) :
    DataFetcher<Bitmap> {
    override fun cleanup() {

    }

    override fun cancel() {

    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        // 本地可以直接处理
        val viewModel = RenleDorHomeViewModel()
        // 1. 根据 文档 和 原始图片路径 读取编辑信息表中的信息
        val editInfo: RenleDorImageBean? = if (mode.bean.sqid != null) {
            viewModel.findRenleDorImage(mode.document, mode.bean.orignal)
        } else {
            null
        }
        // 滤镜类型一致时使用编辑信息表中的数据
        val bean = if (editInfo != null && mode.bean.filterType == editInfo.filterType) {
            editInfo
        } else {
            mode.bean
        }
        // 2. 根据 滤镜类型 和缓存状态 组织读取图片（5: 彩色滤镜, 2: 黑白滤镜）
        val bitmap = if (bean.filterType == ScanFilterManager.FILTER_COLOR &&
            bean.colorFilterOrignal.isNullOrEmpty()
        ) {
            // 2.1 裁剪缓存 并 彩色缓存
            val bitmap = BitmapFactory.decodeFile(bean.cropOrignal)
            val res = ScanFilterManager.getInstance(context)
                .applyFilter(bitmap, ScanFilterManager.FILTER_COLOR)
            val cachePath = MediaUtils.saveBitmapToCache(res, context)
            // The freshly filtered bitmap is returned directly rather than re-read from the saved
            // cache file.
            viewModel.applyColorFilter(mode.document, bean.orignal, cachePath, false)
            res
        } else if (bean.filterType == ScanFilterManager.FILTER_COLOR &&
            !bean.colorFilterOrignal.isNullOrEmpty()
        ) {
            // 2.2 彩色缓存 优先使用彩色缓存
            BitmapFactory.decodeFile(bean.colorFilterOrignal)
        } else if (bean.filterType == ScanFilterManager.FILTER_BLACK &&
            bean.blackFilterOrignal.isNullOrEmpty()
        ) {
            // 2.3 裁剪缓存 并 黑白缓存
            val bitmap = BitmapFactory.decodeFile(bean.cropOrignal)
            val res = ScanFilterManager.getInstance(context)
                .applyFilter(bitmap, ScanFilterManager.FILTER_BLACK)
            val cachePath = MediaUtils.saveBitmapToCache(res, context)
            viewModel.applyBlackFilter(mode.document, bean.orignal, cachePath, false)
            res
        } else if (bean.filterType == ScanFilterManager.FILTER_BLACK) {
            if (!bean.blackFilterOrignal.isNullOrEmpty()) {
                // 2.4 黑白缓存 优先使用黑白缓存, 如果没有则使用裁剪图
                BitmapFactory.decodeFile(bean.blackFilterOrignal)
            } else {
                BitmapFactory.decodeFile(bean.cropOrignal)
            }
        } else {
            // Filter types other than color or black show the unfiltered crop image.
            BitmapFactory.decodeFile(bean.cropOrignal)
        }
        // 最终图片
        if (bitmap != null) {
            callback.onDataReady(bitmap)
        } else {
            callback.onLoadFailed(Exception("Unable to decode bitmap"))
        }
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

}
