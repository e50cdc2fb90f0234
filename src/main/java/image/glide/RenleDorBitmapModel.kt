package image.glide

import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean

/**
 * One scan page for [RenleDorBitmapLoader]: [bean] is the page and [document] the scan document
 * it belongs to.
 */
data class RenleDorBitmapModel(val document: RenleDorBean, val bean: RenleDorImageBean) {

    /** The id of the document the page belongs to. */
    val docId: String?
        get() = document.id
}
