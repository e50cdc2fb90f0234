/*
 * Maps document types to icons and MIME types. getDocTypeIndex turns a text label into one of the
 * integer codes below, and getBigIcon and getSmallIcon turn that code into a mipmap resource.
 * Every lookup falls back to PDF for unknown or null input, so callers always get a usable value.
 */
package app.file

import com.sollanix.application.R

class FileTypeUtils {

    companion object {
        /**
         * 本对象，兼容 FileTypeUtils.helper.xxx 的写法
         */
        val helper: Companion
            get() = this

        /**
         * Codes other than 1 to 3, including null, share the PDF branch, so 0 and 7 both give the
         * large PDF icon.
         */
        fun getBigIcon(type: Int?): Int {
            return when (type) {
                DOC_PDF -> {
                    R.mipmap.doc_type_pdf_big
                }
                DOC_WORD -> {
                    R.mipmap.doc_type_word_big
                }
                DOC_EXCEL -> {
                    R.mipmap.doc_type_excel_big
                }
                DOC_PPT -> {
                    R.mipmap.doc_type_ppt_big
                }
                else -> {
                    R.mipmap.doc_type_pdf_big
                }
            }
        }

        /**
         * Uses the same mapping as getBigIcon but returns the small variants.
         */
        fun getSmallIcon(type: Int?): Int {
            return when (type) {
                DOC_PDF -> {
                    R.mipmap.doc_type_pdf_small
                }
                DOC_WORD -> {
                    R.mipmap.doc_type_word_small
                }
                DOC_EXCEL -> {
                    R.mipmap.doc_type_excel_small
                }
                DOC_PPT -> {
                    R.mipmap.doc_type_ppt_small
                }
                else -> {
                    R.mipmap.doc_type_pdf_small
                }
            }
        }

        /**
         * The extension must include the leading dot and match case exactly; ".PDF" falls to the
         * PDF default. The ".xls" value is a single MIME type.
         */
        fun getMimeType(ext: String?) = when (ext) {
            ".doc" -> "application/msword"
            ".docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            ".xls" -> "application/vnd.ms-excel"
            ".xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            ".ppt" -> "application/vnd.ms-powerpoint"
            ".pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            ".pdf" -> "application/pdf"
            else -> "application/pdf"
        }

        /**
         * Labels are matched exactly and with case: "Word" gives 1, while "word", null or "PDF"
         * all give 0.
         */
        fun getDocTypeIndex(docType: String?): Int {
            return when (docType) {
                DOC_WORD_TEXT -> {
                    DOC_WORD
                }
                DOC_EXCEL_TEXT -> {
                    DOC_EXCEL
                }
                DOC_PPT_TEXT -> {
                    DOC_PPT
                }
                else -> {
                    DOC_PDF
                }
            }
        }

        /**
         * Integer codes used by the icon lookups; 0 is also the fallback for anything not
         * recognised.
         */
        const val DOC_WORD = 1
        const val DOC_EXCEL = 2
        const val DOC_PPT = 3
        const val DOC_PDF = 0
        /**
         * Labels that getDocTypeIndex compares against.
         */
        const val DOC_WORD_TEXT = "Word"
        const val DOC_EXCEL_TEXT = "Excel"
        const val DOC_PPT_TEXT = "PPT"
    }
}
