/*
 * Lets the user adjust the crop corners and rotation of one page of a RenleDorBean passed in the
 * fragment arguments, then saves the result. initData reads the bean and the page index and
 * restores that page's saved corner points from JSON. It then feeds the original image and those
 * points into the DocCropView and wires the toolbar buttons. The shared fileMissing flag, set once
 * at load, makes every button show a toast instead of acting. Publishing writes the new images off
 * the main thread and updates the page entry in place. It then returns to the main thread to post
 * a refresh event and pop back.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.PointF
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.util2.ListUtils
import com.google.gson.reflect.TypeToken
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.event.RefreshRenleDorBeanEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLButton
import com.galromex.crop.DocCropView
import com.galromex.crop.PolygonView
import app.file.DialogHelper
import filter.ScanFilterManager
import image.ImageRotation
import app.util2.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.util.ToastUtils
import java.io.File

/**
 *
 * 图片裁切
 */
class ImageCropFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {
    private lateinit var imageHelper: ScanFilterManager
    /**
     * Holds the bean read from the arguments; the publish handler mutates this same instance
     * before it is posted.
     */
    private var renleDor: RenleDorBean? = null
    /**
     * Corner points parsed from the page's pointsJson. Publish replaces them with the view's
     * ordered points, and the auto button reuses whatever this holds.
     */
    private var points: MutableList<PointF>? = null
    /**
     * Set only when the page's original file does not exist at load time, and never cleared
     * afterwards.
     */
    private var fileMissing = false
    private val polygonState = PolygonView.State()

    /**
     * Nothing is loaded and no button handler is set unless the arguments hold a bean under
     * "scan_doc_data" and its list has an entry at the page index.
     */
    override fun initData(savedInstanceState: Bundle?) {
        imageHelper = ScanFilterManager.getInstance(requireContext())
        // getInt yields 0 for an absent key, so pageIndex is null only when there are no
        // arguments, and then the run block is skipped.
        val pageIndex: Int? = arguments?.getInt("BUNDLE_KEY_IMAGE_CROP_INDEX")
        renleDor = arguments?.run {
            getParcelable<RenleDorBean>("scan_doc_data")?.apply {
                // List.get throws for an index outside the list rather than returning null; only a
                // null list or a null entry skips the setup.
                val pageBean = renleDorImageBeanAllList?.get(pageIndex ?: 0)
                pageBean?.let { imageBean ->
                    points = JsonUtils.fromJsonType(
                        renleDorImageBeanAllList!![pageIndex!!].pointsJson,
                        object : TypeToken<List<PointF>>() {}.type
                    ) ?: arrayListOf()
                    // When the view reports its crop points, a list of four or more is reordered
                    // in place.
                    requireView().findViewById<DocCropView>(R.id.v_crop).feedImageDoneListener =
                        DocCropView.OnFeedImageDoneListener { _, cropPoints ->
                            // 把最后一个点移到下标 2 的位置
                            if (cropPoints.size >= 4) {
                                // For [a, b, c, d], inserting d at index 2 gives [a, b, d, c, d],
                                // and removing the last element leaves [a, b, d, c].
                                cropPoints.add(2, cropPoints[cropPoints.size - 1])
                                cropPoints.removeAt(cropPoints.size - 1)
                                if (!ListUtils.isNotEmpty(cropPoints)) {
                                    requireView().findViewById<DocCropView>(R.id.v_crop)
                                        .refreshDisplay()
                                }
                            }
                        }
                    // The image is fed to the crop view only if the stored original path exists on
                    // disk.
                    if (File(renleDorImageBeanAllList!![pageIndex!!].orignal).exists()) {
                        requireView().findViewById<DocCropView>(R.id.v_crop).startProcessing(
                            renleDorImageBeanAllList!![pageIndex].orignal,
                            points ?: arrayListOf(),
                            renleDorImageBeanAllList!![pageIndex].isScalePoint
                        )
                    } else {
                        fileMissing = true
                        ToastUtils.showToast(lostImageMsg)
                    }
                    requireView().findViewById<TextView>(R.id.iv_left).onSingleClick {
                        if (fileMissing) {
                            ToastUtils.showToast(lostImageMsg)
                        } else {
                            requireView().findViewById<DocCropView>(R.id.v_crop)
                                .rotateImage(ImageRotation.LEFT)
                        }
                    }
                    requireView().findViewById<TextView>(R.id.iv_right).onSingleClick {
                        if (fileMissing) {
                            ToastUtils.showToast(lostImageMsg)
                        } else {
                            requireView().findViewById<DocCropView>(R.id.v_crop)
                                .rotateImage(ImageRotation.RIGHT)
                        }
                    }
                    requireView().findViewById<TextView>(R.id.iv_full).onSingleClick {
                        if (fileMissing) {
                            ToastUtils.showToast(lostImageMsg)
                        } else {
                            requireView().findViewById<DocCropView>(R.id.v_crop).refreshDisplay()
                        }
                    }
                    // Restarts processing from the stored original path with the current points
                    // field and the page's isScalePoint flag.
                    requireView().findViewById<TextView>(R.id.iv_auto).onSingleClick {
                        if (fileMissing) {
                            ToastUtils.showToast(lostImageMsg)
                        } else {
                            requireView().findViewById<DocCropView>(R.id.v_crop).startProcessing(
                                renleDorImageBeanAllList!![pageIndex!!].orignal,
                                points ?: arrayListOf(),
                                renleDorImageBeanAllList!![pageIndex].isScalePoint
                            )
                        }
                    }
                    // Saving requires an existing original file and a non-empty point list in the
                    // crop view; either failure shows the same lost-image toast.
                    requireView().findViewById<BLButton>(R.id.bt_publish).onSingleClick {
                        if (fileMissing) {
                            ToastUtils.showToast(lostImageMsg)
                        } else if (!ListUtils.isNotEmpty(requireView().findViewById<DocCropView>(R.id.v_crop)?.points)) {
                            ToastUtils.showToast(lostImageMsg)
                        } else if (renleDorImageBeanAllList != null && pageIndex != null) {
                            DialogHelper.showSubmitTip(requireContext(), "保存配置中")
                            // The ordered points are read on the main thread before the background
                            // work starts, and they are what gets serialized into pointsJson.
                            points = requireView().findViewById<DocCropView>(R.id.v_crop).orderedPoints
                            lifecycleScope.launch(Dispatchers.Default) {
                                // The cropped document is saved first, then the rotated full
                                // image, each returning the path that is stored below.
                                val newPathNotFilter =
                                    requireView().findViewById<DocCropView>(R.id.v_crop)
                                        .saveCroppedDocument()
                                val newPathOrignal =
                                    requireView().findViewById<DocCropView>(R.id.v_crop)
                                        .saveRotatedImage()
                                // The page now points at the rotated image as its original, with
                                // isScalePoint set to true, which the next open passes back to
                                // startProcessing. Path and cropOrignal both take the cropped
                                // file. The stored colour and black filter paths are cleared, and
                                // the filter type is set to colour.
                                imageBean.orignal = newPathOrignal
                                imageBean.isScalePoint = true
                                imageBean.pointsJson = JsonUtils.toJson2(points)
                                imageBean.path = newPathNotFilter
                                imageBean.colorFilterOrignal = null
                                imageBean.blackFilterOrignal = null
                                imageBean.cropOrignal = newPathNotFilter
                                imageBean.filterType = ScanFilterManager.FILTER_COLOR
                                // The visible page list is replaced by the full list, so both
                                // refer to the same list after saving.
                                renleDorImageBeanList = renleDorImageBeanAllList
                                // The dialog, event posting and navigation run on the main
                                // dispatcher, after both saves have finished.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    DialogHelper.dismiss()
                                    // The event carries the whole RenleDorBean, whose page entry
                                    // was changed in place above.
                                    EventBus.getDefault().post(RefreshRenleDorBeanEvent(this@apply))
                                    navController.popBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
     */
    override fun initViewModel(): RenleDorHomeViewModel =
        ViewModelProvider(this)[RenleDorHomeViewModel::class.java]

    override fun getLayoutId(): Int =
        R.layout.fragment_image_crop

    override fun onDestroyView() {
        // The crop view is released while the fragment's view still exists, before the superclass
        // tears it down.
        requireView().findViewById<DocCropView>(R.id.v_crop).release()
        super.onDestroyView()
    }

    /**
     * Shown for a missing original file and also when the crop view has no points to save.
     */
    private val lostImageMsg = "糟糕！！原图丢失了"
}
