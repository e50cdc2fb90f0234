/*
 * Bottom toolbar that drives a RichEditor. The formatting buttons call the editor directly. The
 * image button opens a single-item picker, and the chosen path goes to the app through
 * ImageSelectListener together with the shared uploadResult LiveData. The observer set up in
 * bindEditor turns each posted UploadResBean into a media URL; it inserts new media, or replaces
 * the tapped image while selectedImageUrl is set. Tapping an image stores its URL and shows a
 * delete/crop/cancel popup, and the crop returns through onActivityResult. bindEditor must run
 * before any click or editor callback, because richEditor is assigned there.
 */
package com.sollanix.richeditor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import activityresult.ActivityResultListener
import activityresult.ActivityResultObservable
import image.glide.GlideImageLoader
import app.editor.ImageMenuPopup
import app.editor.UploadProgressDialog
import app.editor.UploadResBean
import app.util2.UriPathResolver
import app.picker.LocalMedia
import app.picker.OnResultCallbackListener
import app.picker.PictureMimeType
import app.picker.PictureSelector
import com.sollanix.richeditor.R
import com.sollanix.richeditor.RichEditor
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale

/**
 * 底部工具条（编辑器格式 + 媒体）。
 */
class BottomToolbar : LinearLayout, View.OnClickListener, ActivityResultListener {

    /**
     * The inflated layout's outer views; the setBackgroundColor override paints both of them
     * rather than this LinearLayout itself.
     */
    private lateinit var rootView: View
    private lateinit var contentLayout: View
    private lateinit var photoButton: ImageView
    private lateinit var boldButton: ImageView
    private lateinit var underlineButton: ImageView
    private lateinit var listOlButton: ImageView
    private lateinit var listUlButton: ImageView
    private lateinit var undoButton: ImageView
    private lateinit var redoButton: ImageView
    
    /**
     * Created in initViews. It is tied to uploadResult through observeProgress before each upload,
     * and the bindEditor observer dismisses it on success or failure.
     */
    private var loadingDialog: UploadProgressDialog? = null
    
    /**
     * Assigned only by bindEditor; any click, insert or popup action before that throws, because
     * the lateinit property is unset.
     */
    private lateinit var richEditor: RichEditor
    /**
     * While null, onClick skips pickImage and onActivityResult ignores crop results, so picking
     * and cropping through the toolbar do nothing.
     */
    private var hostFragment: Fragment? = null
    private lateinit var imageSelectPopupWindow: PopupWindow

    private var descriptionEnabled = true

    /** Chooses which set of mime types the picker offers */
    private var allowVideo = true

    /**
     * The same instance is handed to ImageSelectListener.onImageSelected and observed in
     * bindEditor, so the app's upload code reports back through it.
     */
    private val uploadResult = MutableLiveData<UploadResBean>()
    /**
     * Maps each inserted media URL to its description; entries are added on insert and removed
     * when an image is deleted through the popup.
     */
    private val urlDescriptions = mutableMapOf<String, String>()
    /**
     * URL of the image tapped in the editor. While it is non-empty, an arriving upload replaces
     * that image instead of inserting a new one. Each popup action and pickImage clear it.
     */
    private var selectedImageUrl = ""

    /** URL of image currently being cropped — used in onActivityResult when selectedImageUrl is cleared early */
    private var cropSourceUrl = ""
    /**
     * When set, the toolbar runs its own pick/crop/upload flow; when null, image requests are
     * forwarded to richEditor.imageHandlerListener.
     */
    var imageListener: ImageSelectListener? = null
    /**
     * When set, its onComplete runs instead of the default scroll-to-bottom after an insert.
     */
    var onAddImageCompleteListener: ImageCompleteListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : super(context, attrs, defStyleAttr) {
        // Views, popup and progress dialog are built here, so every lateinit view is ready before
        // bindEditor is called.
        initViews()
    }
    
    /**
     * UCrop 裁剪完成后 (requestCode == this.hashCode())
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is this view's hashCode, the same one onEdit passes to
        // startActivityForResult, so other results routed through the host fragment are ignored.
        if (requestCode == this.hashCode()) {
            // A null Intent or a result other than OK ends the edit with the selection cleared, so
            // a later upload inserts a new image.
            if (data == null || resultCode != Activity.RESULT_OK) {
                selectedImageUrl = ""
                return
            }
            if (hostFragment != null) {
                // Restores the tapped image's URL that onEdit cleared, so the upload result goes
                // through insertImageFromUri and replaces that image in place.
                if (cropSourceUrl.isNotEmpty()) {
                    selectedImageUrl = cropSourceUrl
                }
                // Progress display is attached first. Then the cropped output Uri is resolved to a
                // real file path and handed to the app for upload.
                loadingDialog?.observeProgress(uploadResult)
                // 回调给应用层，让应用层上传裁剪后的图片
                imageListener?.onImageSelected(UriPathResolver.getRealPath(context!!, UCrop.getOutput(data)!!)!!, uploadResult)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so a detached toolbar stops receiving results;
        // bindEditor also registers when given an observable fragment.
        if (hostFragment is ActivityResultObservable) {
            (hostFragment as ActivityResultObservable).addActivityResultListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (hostFragment is ActivityResultObservable) {
            (hostFragment as ActivityResultObservable).removeActivityResultListener(this)
        }
    }

    /**
     * Formatting buttons first call hideEditorKeyboard, which focuses the editor, and then apply
     * the format; undo and redo skip that step.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_bold -> {
                hideEditorKeyboard()
                richEditor.setBold()
            }
            R.id.button_underline -> {
                hideEditorKeyboard()
                richEditor.setUnderline()
            }
            R.id.button_list_ol -> {
                hideEditorKeyboard()
                richEditor.setNumbers()
            }
            R.id.button_list_ul -> {
                hideEditorKeyboard()
                richEditor.setBullets()
            }
            R.id.button_image -> {
                // With an ImageSelectListener the toolbar opens its own picker, but only if a host
                // fragment exists; otherwise the editor's imageHandlerListener handles the
                // request.
                if (imageListener != null) {
                    hideEditorKeyboard()
                    if (hostFragment != null) {
                        pickImage()
                    }
                } else {
                    richEditor.imageHandlerListener?.onImageInsertRequested()
                }
            }
            R.id.button_rich_undo -> richEditor.undo()
            R.id.button_rich_do -> richEditor.redo()
        }
    }

    /**
     * 绑定编辑器并配置回调
     */
    fun bindEditor(
        richEditor: RichEditor,
        photoOnly: Boolean = true,
        hostFragment: Fragment? = null,
        padding: Int? = null,
        descriptionEnabled: Boolean = true,
        description: String = "点击添加描述（最多20字）",
        allowVideo: Boolean = true
    ) {
        this.descriptionEnabled = descriptionEnabled
        this.allowVideo = allowVideo
        // 侦听 host Fragment 的生命周期，及时绑定到 activity result
        if (hostFragment != null) {
            this.hostFragment = hostFragment
            if (hostFragment is ActivityResultObservable) {
                hostFragment.addActivityResultListener(this)
            }
            // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
            // destroyed. A progress of -1 means failure and shows a toast instead of inserting
            // anything.
            uploadResult.observe(hostFragment.viewLifecycleOwner) { res ->
                if (res.progress == -1) {
                    Toast.makeText(hostFragment.requireContext(), "上传失败", Toast.LENGTH_SHORT).show()
                    loadingDialog?.dismiss()
                    return@observe
                }
                // URL 转换
                val realUrl = res.url
                // A result with a null or empty url inserts nothing and leaves the dialog open.
                if (realUrl.isNullOrEmpty()) return@observe
                // The server-relative path picks its endpoint by extension: "a/b.png" becomes
                // …/image-by-path?filePath=a/b.png, while "a/b.mp4" uses video-by-path.
                val url = if (!isImageFile(realUrl)) {
                    RichEditor.getMediaBaseUrl() + "/api/file-management/media-files-public/video-by-path?filePath=" + realUrl
                } else {
                    RichEditor.getMediaBaseUrl() + "/api/file-management/media-files-public/image-by-path?filePath=" + realUrl
                }

                // url ends with realUrl, so this repeats the extension test. Images go to
                // insertImage; anything else is inserted as video with the reported width and
                // height.
                if (isImageFile(url)) {
                    insertImage(url, description)
                } else {
                    insertSizedImage(url, res.width, res.height, description)
                }
                loadingDialog?.dismiss()
            }
        }
        // photoOnly hides every formatting and history button, leaving only the picture button
        // with bottom padding.
        if (photoOnly) {
            photoButton.setPadding(0, 0, 0, 20)
            photoButton.setImageResource(R.drawable.picture_icon)
            boldButton.visibility = View.GONE
            underlineButton.visibility = View.GONE
            listOlButton.visibility = View.GONE
            listUlButton.visibility = View.GONE
            undoButton.visibility = View.GONE
            redoButton.visibility = View.GONE
        }
        this.richEditor = richEditor
        richEditor.setEditorFontSize(15f)
        richEditor.setEditorFontColor(Color.parseColor("#333333"))
        richEditor.setEditorBackgroundColor(Color.WHITE)
        // A null padding gives 10 on the left and right; the top is always 0 and the bottom always
        // 10.
        richEditor.setPadding(padding ?: 10, 0, padding ?: 10, 10)
        // Keeps the toolbar icons in sync with the formatting at the cursor, and routes image taps
        // to the popup.
        richEditor.setOnDecorationChangeListener { _, types -> updateToolbarState(types) }
        richEditor.setImageClickListener { url -> showImagePopup(url) }
        richEditor.setInputEnabled(true)
    }
    
    override fun setBackgroundColor(color: Int) {
        rootView.setBackgroundColor(color)
        contentLayout.setBackgroundColor(color)
    }
    
    /**
     * A non-empty selectedImageUrl means a tapped image is being replaced, so the new URL is
     * swapped into that spot. Otherwise a new image is inserted, and after 200 ms the view scrolls
     * and refocuses. A null path does nothing.
     */
    fun insertImage(imagePath: String?, description: String) {
        hideEditorKeyboard()
        imagePath?.let { url ->
            if (selectedImageUrl.isNotEmpty()) {
                insertImageFromUri(url.toUri())
            } else {
                urlDescriptions[url] = description
                richEditor.insertImage(url, description)
                richEditor.postDelayed({
                    scrollAndRefreshEditor()
                }, 200)
            }
        }
    }
    
    /**
     * Same replace-or-insert rule as insertImage, but for video; a null width or height is passed
     * as 0.
     */
    fun insertSizedImage(
        videoPath: String?, width: Int?, height: Int?, description: String
    ) {
        hideEditorKeyboard()
        videoPath?.let {
            if (selectedImageUrl.isNotEmpty()) {
                insertImageFromUri(it.toUri())
            } else {
                urlDescriptions[it] = description
                richEditor.insertVideo(it, width ?: 0, height ?: 0, description)
                richEditor.postDelayed({ scrollAndFocusEditor() }, 200)
            }
        }
    }
    
    /**
     * Implemented by the app. It uploads the file at url and reports progress and the final URL
     * through result; a progress of -1 marks failure.
     */
    interface ImageSelectListener {
        fun onImageSelected(url: String, result: MutableLiveData<UploadResBean>)
    }

    fun interface ImageCompleteListener {
        fun onComplete()
    }
    
    private fun initViews() {
        val context = context
        // Inflated without a parent, then added below with full width and wrapped height.
        val view = inflate(context, R.layout.bottom_toolbar_layout, null)
        photoButton = view.findViewById(R.id.button_image)
        boldButton = view.findViewById(R.id.button_bold)
        underlineButton = view.findViewById(R.id.button_underline)
        listOlButton = view.findViewById(R.id.button_list_ol)
        listUlButton = view.findViewById(R.id.button_list_ul)
        undoButton = view.findViewById(R.id.button_rich_undo)
        redoButton = view.findViewById(R.id.button_rich_do)
        rootView = view.findViewById(R.id.v_root)
        contentLayout = view.findViewById(R.id.v_ll)
        
        photoButton.setOnClickListener(this)
        boldButton.setOnClickListener(this)
        underlineButton.setOnClickListener(this)
        listOlButton.setOnClickListener(this)
        listUlButton.setOnClickListener(this)
        undoButton.setOnClickListener(this)
        redoButton.setOnClickListener(this)
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        
        // Must follow the view lookup. The popup actions read richEditor and selectedImageUrl only
        // when invoked, so the popup can be built before bindEditor.
        createImageCallbacks()
        
        loadingDialog = UploadProgressDialog(context)
    }
    
    /**
     * ORDEREDLIST marks list_ol_ active and resets list_ul. UNORDEREDLIST is checked afterwards
     * and wins if both are present: [ORDEREDLIST, UNORDEREDLIST] ends with list_ol inactive and
     * list_ul_ active.
     */
    private fun updateToolbarState(types: List<RichEditor.FormatType>) {
        val formatNames = types.map { it.name }
        if(formatNames.contains("BOLD")) {
            boldButton.setImageResource(R.mipmap.bold_)
        } else {
            boldButton.setImageResource(R.mipmap.bold)
        }
        if(formatNames.contains("UNDERLINE")) {
            underlineButton.setImageResource(R.mipmap.underline_)
        } else {
            underlineButton.setImageResource(R.mipmap.underline)
        }
        if(formatNames.contains("ORDEREDLIST")) {
            listUlButton.setImageResource(R.mipmap.list_ul)
            listOlButton.setImageResource(R.mipmap.list_ol_)
        } else {
            listOlButton.setImageResource(R.mipmap.list_ol)
        }
        if(formatNames.contains("UNORDEREDLIST")) {
            listOlButton.setImageResource(R.mipmap.list_ol)
            listUlButton.setImageResource(R.mipmap.list_ul_)
        } else {
            listUlButton.setImageResource(R.mipmap.list_ul)
        }
    }
    
    /**
     * Records which image the popup acts on, then shows the popup at the bottom of the editor's
     * root view.
     */
    private fun showImagePopup(imageUrl: String) {
        selectedImageUrl = imageUrl
        imageSelectPopupWindow.showAtLocation(richEditor.rootView, Gravity.BOTTOM, 0, 0)
    }
    
    /** 图片点击后的操作弹窗：删除 / 编辑裁剪 / 取消 */
    private fun createImageCallbacks() {
        // Delete cuts the fragment that findDivHtml finds for the selected URL out of the HTML and
        // reloads the editor with the result. Edit saves the URL to cropSourceUrl and starts
        // UCrop, or forwards the URL to imageHandlerListener. Every action ends with
        // selectedImageUrl cleared.
        imageSelectPopupWindow = ImageMenuPopup(
            context, selectedImageUrl,
            onDelete = {
                val html = richEditor.getHtml()
                val removeUrl = richEditor.findDivHtml(html, selectedImageUrl)
                val newHtml = html.replace(removeUrl, "")
                urlDescriptions.remove(selectedImageUrl)
                selectedImageUrl = ""
                richEditor.setHtml(newHtml)
                richEditor.setInputEnabled(true)
            },
            onEdit = {
                // 编辑裁剪 — 保存源 URL 再清空 selectedImageUrl
                val editUrl = selectedImageUrl
                cropSourceUrl = editUrl
                if (imageListener != null) {
                    // Cropping needs a host fragment to receive the result, and it casts the
                    // view's context to FragmentActivity, whose external cache dir receives a
                    // timestamped output file.
                    val fragment = hostFragment
                    if (fragment != null) {
                        // 通过 UCrop 裁剪，结果回到 onActivityResult
                        val initialFile = File((context as FragmentActivity).externalCacheDir, System.currentTimeMillis().toString() + "_crop.jpg")
                        fragment.startActivityForResult(UCrop.of(editUrl.toUri(), initialFile.toUri())
                            .getIntent(fragment.requireContext()), this@BottomToolbar.hashCode())
                    }
                } else {
                    // 无图片监听时交给编辑器处理
                    richEditor.imageHandlerListener?.onImageSourceChanged(editUrl)
                }
                selectedImageUrl = ""
            },
            onCancel = {
                selectedImageUrl = ""
                richEditor.setInputEnabled(true)
            }
        )
    }
    
    private fun pickImage() {
        // Single-item picker. maxFileSize is 30 × 1024 × 1024 = 31,457,280 bytes, and picked files
        // come back uncompressed and uncropped.
        val selector = PictureSelector.create(hostFragment, true, GlideImageLoader.getInstance())
            .maxSelectNum(1)
        // allowVideo, set in bindEditor, chooses between all media types and images only.
        val mimeTypes = if (allowVideo) PictureMimeType.ofAll() else PictureMimeType.ofImage()
        selector.mimeTypes(*mimeTypes)
            .maxFileSize(30L * 1024 * 1024)
            .isCompress(false)
            .enableCrop(false)
            .isPreviewImage(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?>() {
                override fun onResult(result: ArrayList<LocalMedia?>?, filePaths: ArrayList<String?>?, isOriginal: Boolean) {
                    val realPaths = filePaths
                    if (realPaths != null && realPaths.isNotEmpty()) {
                        // A freshly picked file is always a new insertion, so any tapped-image
                        // selection is cleared before the upload starts; only the first returned
                        // path is used.
                        selectedImageUrl = ""
                        loadingDialog?.observeProgress(uploadResult)
                        imageListener?.onImageSelected(realPaths[0]!!, uploadResult)
                    }
                }
            })
    }
    
    /**
     * Replaces the image at selectedImageUrl with the new URI string; a null URI changes nothing.
     */
    fun insertImageFromUri(imageUri: Uri?) {
        imageUri?.let {
            richEditor.replaceImage(selectedImageUrl, imageUri.toString())
            richEditor.setInputEnabled(true)
        }
    }
    
    private fun scrollAndFocusEditor() {
        // onComplete returns Unit, so the run block executes only when no listener is set. It
        // scrolls whichever of parent or grandparent is a NestedScrollView to the bottom;
        // otherwise it scrolls the editor itself and calls requestFocus.
        onAddImageCompleteListener?.onComplete() ?: run {
            val parent = richEditor.parent
            if (parent is NestedScrollView) {
                parent.fullScroll(View.FOCUS_DOWN)
            } else {
                val grandParent = richEditor.parent.parent
                if (grandParent is NestedScrollView) {
                    grandParent.fullScroll(View.FOCUS_DOWN)
                } else {
                    richEditor.animateScrollTo()
                    richEditor.requestFocus()
                }
            }
        }
    }

    /**
     * Scroll to editor and focus it through the editor's own focus call.
     */
    private fun scrollAndRefreshEditor() {
        // The fallback differs from scrollAndFocusEditor only in calling focusEditor rather than
        // requestFocus; this variant runs after image insertion, the other after video.
        onAddImageCompleteListener?.onComplete() ?: run {
            val parent = richEditor.parent
            if (parent is NestedScrollView) {
                parent.fullScroll(View.FOCUS_DOWN)
            } else {
                val grandParent = richEditor.parent.parent
                if (grandParent is NestedScrollView) {
                    grandParent.fullScroll(View.FOCUS_DOWN)
                } else {
                    richEditor.animateScrollTo()
                    richEditor.focusEditor()
                }
            }
        }
    }
    
    /**
     * Calls focusEditor on the editor; every formatting and insert path runs it before changing
     * content.
     */
    private fun hideEditorKeyboard() {
        richEditor.focusEditor()
    }
    
    private fun isImageFile(filePath: String): Boolean {
        // Case-insensitive suffix test using Locale.ROOT: "PHOTO.JPG" counts as an image and
        // "clip.mp4" does not. A trailing query such as "a.png?x=1" also fails.
        val fileName = filePath.lowercase(Locale.ROOT)
        return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") ||
                fileName.endsWith(".png") || fileName.endsWith(".webp")
    }
}
