/*
 * Shows a dialog that the user can't cancel, whose circular bar follows the progress field of an
 * UploadResBean LiveData. observeProgress switches to a new source and shows the dialog. onStart
 * and onStop start and stop a private lifecycle owner and attach and detach the observer, so
 * updates are applied only while the dialog is shown.
 */
package app.editor

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dinuscxj.progressbar.CircleProgressBar
import com.sollanix.richeditor.R
import com.sollanix.richeditor.view.MyLifecycleOwner

class UploadProgressDialog(context: Context) : Dialog(context, R.style.DialogTheme1) {
    private val lifecycleOwner: MyLifecycleOwner by lazy {
        MyLifecycleOwner()
    }
    private val progressBar: CircleProgressBar
    private var progressLiveData: MutableLiveData<UploadResBean>? = null
    private val progressObserver = Observer<UploadResBean> {
        progressBar.setProgress(it.progress)
    }

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_progress, null)
        setContentView(dialogView)
        setCancelable(false)
        progressBar = dialogView.findViewById<CircleProgressBar>(R.id.line_progress)
        // Only the current value is shown as a percent, for example 42 becomes "42%", and max is
        // ignored.
        progressBar.setProgressFormatter { progress, max -> "$progress%" }
    }

    fun observeProgress(progress: MutableLiveData<UploadResBean>) {
        // Detaching from the previous source keeps one dialog from following two uploads.
        progressLiveData?.removeObserver(progressObserver)
        progressLiveData = progress
        progress.observe(lifecycleOwner, progressObserver)
        show()
    }

    override fun onStart() {
        super.onStart()
        lifecycleOwner.start()
        // observeProgress has already registered this same observer with this same owner, and
        // LiveData ignores the repeat.
        progressLiveData?.observe(lifecycleOwner, progressObserver)
    }

    override fun onStop() {
        super.onStop()
        lifecycleOwner.stop()
        progressLiveData?.removeObserver(progressObserver)
    }

}
