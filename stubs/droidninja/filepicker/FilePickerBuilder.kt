// Stand-in for droidninja FilePickerBuilder (com.droidninja:filepicker, not served here): opens the
// system document picker for the given extensions and hands the picked URIs back to the calling
// fragment's onActivityResult under request code 234 and the "SELECTED_DOCS" extra.
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment

/**
 * Collects the picker options; only the maximum count and the file extensions change what the
 * system picker offers.
 */
class FilePickerBuilder private constructor() {

    private var maxCount = 1
    private val extensions = ArrayList<String>()

    fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }

    /** The system picker has no select-all control; kept for the callers' chain. */
    fun enableSelectAll(enable: Boolean) = this

    /** The system picker shows every document type anyway; kept for the callers' chain. */
    fun enableDocSupport(enable: Boolean) = this

    /** The system picker draws its own title; kept for the callers' chain. */
    fun setActivityTitle(title: String) = this

    /** Offers files with these extensions; title and icon belong to the library's own screen. */
    fun addFileSupport(title: String, extensions: Array<String>, drawable: Int) = apply {
        this.extensions.addAll(extensions)
    }

    /** Starts the picker for [fragment]; the result arrives in its onActivityResult. */
    fun pickFile(fragment: Fragment) {
        val mimeTypes = extensions.mapNotNull {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }.distinct()
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            if (mimeTypes.isNotEmpty()) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
        }
        val relay = ResultRelayFragment().apply {
            arguments = Bundle().apply { putParcelable(ResultRelayFragment.KEY_INTENT, intent) }
        }
        fragment.childFragmentManager.beginTransaction().add(relay, ResultRelayFragment.TAG).commit()
    }

    /**
     * Headless child fragment that launches the system picker and passes its URIs on to the
     * parent fragment the way the library's picker screen does.
     */
    class ResultRelayFragment : Fragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                @Suppress("DEPRECATION")
                startActivityForResult(
                    requireArguments().getParcelable(KEY_INTENT)!!,
                    FilePickerConst.REQUEST_CODE_DOC
                )
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            val uris = ArrayList<Uri>()
            data?.data?.let { uris.add(it) }
            data?.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.takeIf { it !in uris }?.let { uris.add(it) }
                }
            }
            val result = Intent().putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, uris)
            val ok = resultCode == Activity.RESULT_OK && uris.isNotEmpty()
            @Suppress("DEPRECATION")
            parentFragment?.onActivityResult(
                requestCode,
                if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                if (ok) result else null
            )
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "droidninja.filepicker.relay"
            const val KEY_INTENT = "picker_intent"
        }
    }

    companion object {
        /** A fresh builder for each pick. */
        val instance: FilePickerBuilder
            get() = FilePickerBuilder()
    }
}

/** Request code and result key the picker answers with. */
object FilePickerConst {
    const val REQUEST_CODE_DOC = 234
    const val KEY_SELECTED_DOCS = "SELECTED_DOCS"
}
