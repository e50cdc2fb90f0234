/*
 * Lets the user draw over one page image of a RenleDorBean, then writes the strokes into each
 * stored variant of that page. initData reads the bean and page index from the arguments and shows
 * the variant that matches the page's filterType on the DrawBoardView. It also wires undo/redo,
 * the brush/eraser toggle, the stroke-width seek bar and the colour swatches. Swatch state lives
 * in colorViews and selectedColorView, and applyColorSelection and setEraserMode keep it in step
 * with the board's paint and draw mode. On publish the cropped, colour and black variants are
 * redrawn and saved as new cache files, and the updated bean is posted through EventBus after
 * navigating back.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.CommonUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.event.RefreshRenleDorBeanEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithDelay
import com.sollanix.lylib.common.clickWithTrigger
import com.noober.background.drawable.DrawableCreator
import com.galromex.draw.DrawBoardView
import filter.ScanFilterManager
import kotlinx.android.synthetic.main.fragment_image_scrawl.*
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 图片涂鸦
 * */
class ImageScrawlFragment : BaseAppVmNoBindingFragment<BaseViewModel>() {

    /**
     * Stroke width in pixels, already divided by zoomScale; both the line width and the eraser
     * width are set from it.
     */
    private var strokeWidth = 1f
    private var eraserMode = false
    private lateinit var selectedColorView: View
    /**
     * Maps each swatch view to its paint colour; its keys are the views restyled on every
     * selection, so a swatch left out of this map is never highlighted.
     */
    private val colorViews = mutableMapOf<View, Int>()
    /**
     * Board zoom recorded by onZoomChanged; it stays 1 until the first zoom callback that reports
     * another scale.
     */
    private var zoomScale = 1f

    /** The draw board of fragment_image_scrawl. */
    private val drawBoardView: DrawBoardView get() = requireView().findViewById(R.id.drawBoardView)

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_scrawl
    }

    override fun initData(savedInstanceState: Bundle?) {
        selectedColorView = v_color_black
        colorViews[v_color_black] = Color.parseColor("#000000")
        colorViews[v_color_white] = Color.parseColor("#ffffff")
        colorViews[v_color_red] = Color.parseColor("#E91B1B")
        colorViews[v_color_blue] = Color.parseColor("#148EEC")
        colorViews[v_color_yellow] = Color.parseColor("#FFBA00")

        // getInt gives 0 when the key is missing; the index selects the page within
        // renleDorImageBeanAllList.
        val renleDorImageIndex = arguments?.getInt("BUNDLE_KEY_IMAGE_CROP_INDEX")
        val renleDorBean = arguments?.getParcelable<RenleDorBean>("scan_doc_data")
        renleDorBean?.run {
            val imageBean = this.renleDorImageBeanAllList!![renleDorImageIndex ?: 0]
            val path = imageBean.run {
                // The board shows the variant that matches the page's current filter, and falls
                // back to the cropped original for any other filterType.
                when (filterType) {
                    ScanFilterManager.FILTER_COLOR -> {
                        colorFilterOrignal
                    }

                    ScanFilterManager.FILTER_BLACK -> {
                        blackFilterOrignal
                    }

                    else -> {
                        cropOrignal
                    }
                }
            }
            val imageBitmap = BitmapFactory.decodeFile(path)

            drawBoardView.setImageBitmap(imageBitmap)
            drawBoardView.setTouchPointRatio(1f)
            // 1: 画笔模式
            drawBoardView.setDrawMode(1)

            // Every stroke can change what undo and redo allow, so the icons are refreshed after
            // each draw.
            drawBoardView.setOnDrawListener {
                updateUndoRedoIcons()
            }
            drawBoardView.setOnZoomListener { scale, focus -> onZoomChanged(scale, focus) }

            iv_undo.clickWithTrigger {
                drawBoardView.undo()
                updateUndoRedoIcons()
            }
            iv_redo.clickWithTrigger {
                drawBoardView.redo()
                updateUndoRedoIcons()
            }
            // All three variants receive the same board strokes, so the page keeps the drawing
            // whichever filter is chosen later.
            bt_publish.clickWithTrigger {
                DialogHelper.showLoading(requireContext(), "保存中")
                // 替换cropOrignal
                val cropFile = File(imageBean.cropOrignal)
                cropFile.run {
                    // Each stored image is decoded again, passed to drawOn, and the board's
                    // imageBitmap is saved as a new cache file. The new path then replaces the old
                    // one in imageBean.
                    val bitmap = BitmapFactory.decodeFile(this.path)
                    drawBoardView.drawOn(bitmap)
                    val filePath = MediaUtils.saveBitmapToCache(drawBoardView.imageBitmap, requireContext())
                    // The decoded source is released after the save; the file written is the
                    // board's imageBitmap, not this bitmap.
                    bitmap.recycle()
                    imageBean.cropOrignal = filePath
                }

                // 替换colorFilterOrignal
                val colorFilterOrignal = imageBean.colorFilterOrignal
                // A variant is only redrawn when its path is set and the file exists; otherwise
                // the bean keeps its old value for it.
                if (!colorFilterOrignal.isNullOrEmpty() && File(colorFilterOrignal).exists()) {
                    File(colorFilterOrignal).run {
                        val bitmap = BitmapFactory.decodeFile(this.path)
                        drawBoardView.drawOn(bitmap)
                        val filePath = MediaUtils.saveBitmapToCache(drawBoardView.imageBitmap, requireContext())
                        bitmap.recycle()
                        imageBean.colorFilterOrignal = filePath

                        // The old file is only marked for deletion when the VM exits, so it stays
                        // on disk for now.
                        this.deleteOnExit()
                    }
                }

                // 替换blackFilterOrignal
                val blackFilterOrignal = imageBean.blackFilterOrignal
                if (!blackFilterOrignal.isNullOrEmpty() && File(blackFilterOrignal).exists()) {
                    File(blackFilterOrignal).run {
                        val bitmap = BitmapFactory.decodeFile(this.path)
                        drawBoardView.drawOn(bitmap)
                        val filePath = MediaUtils.saveBitmapToCache(drawBoardView.imageBitmap, requireContext())
                        bitmap.recycle()
                        imageBean.blackFilterOrignal = filePath

                        this.deleteOnExit()
                    }
                }

                cropFile.deleteOnExit()
                DialogHelper.dismiss()
                // The fragment leaves before the event is posted, so subscribers receive the
                // updated bean once navigation back has started.
                navController.popBackStack()
                // imageBean is an element of renleDorBean's list, so this event carries the new
                // paths.
                EventBus.getDefault().post(RefreshRenleDorBeanEvent(renleDorBean))
            }

            iv_tool.clickWithTrigger {
                setEraserMode(!eraserMode)
            }
            seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Example: progress 15 at a density of 2 gives 30 px, and dividing by
                    // zoomScale 1 leaves 30; after a zoom to 2 the same progress gives 15.
                    strokeWidth =
                        AutoSizeUtils.dp2px(requireContext(), progress.toFloat()) / zoomScale
                    drawBoardView.setLineStrokeWidth(strokeWidth)
                    drawBoardView.setEraserStrokeWidth(strokeWidth)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                override fun onStopTrackingTouch(p0: SeekBar?) {

                }

            })
            // The listener is attached first, so this start value passes through onProgressChanged
            // when it differs from the layout's progress.
            seek_bar.setProgress(15)

            clickWithDelay(
                v_color_black, v_color_white, v_color_blue, v_color_red, v_color_yellow
            ) {
                applyColorSelection(it)
            }
            // Highlights black at start and sets it as the paint colour, with eraser mode off.
            applyColorSelection(selectedColorView)
        }
    }

    /**
     * keepEraserMode is true only when called from setEraserMode; without it the two methods would
     * call each other without end.
     */
    private fun applyColorSelection(colorView: View, keepEraserMode: Boolean = false) {
        if (!keepEraserMode) setEraserMode(false)

        selectedColorView = colorView
        // Falls back to black if the view is not in colorViews.
        drawBoardView.setPaintColor(colorViews[selectedColorView] ?: Color.BLACK)
        val selectedDrawable =
            DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext().applicationContext,10f))
                .setStrokeColor(Color.WHITE)
                .setStrokeWidth(AutoSizeUtils.dp2px(requireContext(), 3f).toFloat())
                .setSolidColor(colorViews[colorView] ?: Color.WHITE).build()
        colorViews.keys.forEach {
            val layoutParams = it.layoutParams
            // While erasing, no swatch is enlarged, so every swatch gets the 20 dp look with a 1.5
            // dp border; otherwise the chosen one gets 24 dp with a 3 dp border.
            it.background = if (it == colorView && !eraserMode) {
                layoutParams.width = AutoSizeUtils.dp2px(requireContext(), 24f)
                layoutParams.height = AutoSizeUtils.dp2px(requireContext(), 24f)
                selectedDrawable
            } else {
                layoutParams.width = AutoSizeUtils.dp2px(requireContext(), 20f)
                layoutParams.height = AutoSizeUtils.dp2px(requireContext(), 20f)
                DrawableCreator.Builder().setCornersRadius(CommonUtils.dpToPx(requireContext().applicationContext,10f))
                    .setStrokeColor(Color.WHITE)
                    .setStrokeWidth(AutoSizeUtils.dp2px(requireContext(), 1.5f).toFloat())
                    .setSolidColor(colorViews[it] ?: Color.WHITE).build()
            }
            // Assigning layoutParams back makes the new width and height take effect.
            it.layoutParams = layoutParams
        }
    }

    /**
     * Icons switch to their disabled images whenever the board reports nothing to undo or redo.
     */
    private fun updateUndoRedoIcons() {
        iv_undo.setImageResource(
            if (drawBoardView.canUndo()) {
                R.mipmap.ic_image_undo
            } else {
                R.mipmap.ic_image_undo_disable
            }
        )
        iv_redo.setImageResource(
            if (drawBoardView.canRedo()) {
                R.mipmap.ic_image_redo
            } else {
                R.mipmap.ic_image_redo_disable
            }
        )
    }

    private fun setEraserMode(e: Boolean) {
        iv_tool.setImageResource(if (e) R.mipmap.ic_image_eraser else R.mipmap.ic_image_brush)
        eraserMode = e
        // 9: 橡皮擦模式, 1: 画笔模式
        drawBoardView.setDrawMode(if (e) 9 else 1)
        // Runs after eraserMode is updated, because applyColorSelection reads it to decide whether
        // any swatch is highlighted.
        applyColorSelection(selectedColorView, true)
    }

    /**
     * Only the first scale other than 1 is kept; later zooms leave zoomScale and the widths
     * unchanged. Example: with strokeWidth 30 and a first scale of 2, both board widths become 15
     * while strokeWidth stays 30.
     */
    private fun onZoomChanged(scale: Float, focus: Float) {
        if (zoomScale == 1f) {
            zoomScale = scale
            drawBoardView.setLineStrokeWidth(strokeWidth / zoomScale)
            drawBoardView.setEraserStrokeWidth(strokeWidth / zoomScale)
        }
    }

}
