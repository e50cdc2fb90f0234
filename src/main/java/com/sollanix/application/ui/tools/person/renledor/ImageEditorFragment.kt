/*
 * Shows a scanned document's pages in a ViewPager2, one ImageShowFragment per page. The pager is
 * kept in step with a seek bar and previous/next buttons. It offers crop, rotate, filter, scrawl
 * and retake tools for the visible page. The working document lives in renleDor and is replaced by
 * whatever the view model returns after a rotate, delete or save; setupPager rebuilds the pager
 * from it and then rebinds the tools through initToolButtons. Rotation runs here on a background
 * coroutine, while the other tools pass the document and pager position to other destinations,
 * which report back through EventBus events that rebuild the pager at currentIndex.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.math.BitmapUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.event.RefreshImageEditFragmentEvent
import com.sollanix.application.bean.event.RefreshImageEditorIndexEvent
import com.sollanix.application.bean.event.RefreshRenleDorBeanEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.throttleClick
import com.sollanix.lylib.common.throttleClicks
import com.sollanix.lylib.view.NavigatorArrow
import com.sollanix.lylib.view.SeekBarIndicated
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import filter.ScanFilterManager
import app.file.DialogHelper
import app.file.MediaUtils
import image.ImageRotation
import app.util2.NavigationUtils.NavigationHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.ToastUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageEditorFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {
    override fun getLayoutId() = R.layout.fragment_image_editor
    override fun initViewModel(): RenleDorHomeViewModel {
        // The view model is scoped to this fragment itself through ViewModelProvider(this), so
        // each instance of this fragment gets its own.
        return ViewModelProvider(this)[RenleDorHomeViewModel::class.java]
    }

    private lateinit var sharedFileManager: ScanFilterManager
    private lateinit var fragmentAdapter: TabFragmentAdapter
    /**
     * Nullable because initData returns early without the "scan_doc_data" argument; after that the
     * click handlers assume it is set and use !!.
     */
    private var renleDor: RenleDorBean? = null
    /**
     * Page position restored after each pager rebuild; it is set from the arguments, from the seek
     * bar and from RefreshImageEditorIndexEvent.
     */
    private var currentIndex = 0
    /**
     * Kept so that repeated initToolButtons calls can remove the earlier callback before adding a
     * new one.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Kept so that setupPager can unregister the previous listener before registering one for the
     * new adapter.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // 旋转后图片的新路径
    private lateinit var newPath: String
    /**
     * Targets for the rotated files; all of them are regenerated by generateNewPaths before each
     * rotation.
     */
    private lateinit var rotateCropNewPath: String
    private lateinit var rotateColorNewPath: String
    private lateinit var rotateBlackNewPath: String

    /**
     * Registering with EventBus comes first, so refresh events reach this fragment even if it
     * returns early below; the matching unregister is in onDestroyView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        sharedFileManager = ScanFilterManager.getInstance(requireContext())

        renleDor = arguments?.getParcelable("scan_doc_data")
        val renleDor = renleDor ?: return

        // With no crop index in the arguments, the pager opens on the last page; for example, 3
        // images give index 2.
        currentIndex = if (arguments?.containsKey("BUNDLE_KEY_IMAGE_CROP_INDEX") == true) {
            arguments?.getInt("BUNDLE_KEY_IMAGE_CROP_INDEX")!!
        } else {
            renleDor.renleDorImageBeanList!!.size - 1
        }
        val requireView = requireView()
        requireView.findViewById<TextView>(R.id.tv_title).text = this.renleDor?.name ?: ""
        requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).offscreenPageLimit = 1

        // The pager has to be built before setCurrentItem, otherwise there are no items to select.
        setupPager(renleDor)

        requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem(currentIndex, false)

        with(requireView.findViewById<SeekBarIndicated>(R.id.seek_bar)) {
            // The seek range is 0..size-1, so 5 pages give 0..4; a null list gives max 0.
            max = (renleDor.renleDorImageBeanList?.size ?: 1) - 1
            value = currentIndex
            textProvider = PageTextProvider(renleDor)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Debounces dragging: each change disposes the pending timer and starts a new
                    // 100 ms one, so only a change followed by 100 ms of quiet moves the pager.
                    disposable?.dispose()
                    disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Observable.timer emits on RxJava's computation scheduler, so the
                            // pager update is moved back to the main thread; it reads
                            // seekBar.progress at that moment, not the progress argument.
                            lifecycleScope.launch(Dispatchers.Main) {
                                view?.findViewById<ViewPager2>(R.id.vp_doc_crop)
                                    ?.setCurrentItem(seekBar.progress, false)
                                currentIndex = seekBar.progress
                            }
                        }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }


        // Steps one page back by setting the seek bar value one below its current progress; the
        // next button does the same one above.
        this.requireView().findViewById<BLImageView>(R.id.iv_pre_image).throttleClick {
            requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value =
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).progress - 1
        }


        this.requireView().findViewById<BLImageView>(R.id.iv_next_image).throttleClick {
            requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value =
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).progress + 1
        }

    }


    /**
     * Only records the index; the pager and seek bar move to it the next time loadRenleDor or
     * refresh runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeIndex(event: RefreshImageEditorIndexEvent) {
        currentIndex = event.index
    }

    /**
     * Adapter positions match pager items because setupPager adds one ImageShowFragment per entry
     * of renleDorImageBeanAllList, in order.
     */
    private fun findCurrentImageFragment(): ImageShowFragment {
        return (fragmentAdapter.fragments[requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem] as ImageShowFragment)
    }

    /**
     * All four names share one millisecond timestamp in filesDir, for example T_crop.jpg, T.jpg,
     * T_color.jpg and T_black.jpg, so a rotation writes new files rather than reusing the current
     * names.
     */
    private fun generateNewPaths() {
        val timestamp = System.currentTimeMillis().toString()
        val dir = this.requireContext().filesDir
        rotateCropNewPath = File(dir, "${timestamp}_crop.jpg").path
        newPath = File(dir, "${timestamp}.jpg").path
        rotateColorNewPath = File(dir, "${timestamp}_color.jpg").path
        rotateBlackNewPath = File(dir, "${timestamp}_black.jpg").path
    }

    /**
     * Every handler reads the pager's currentItem at click time rather than a captured index; this
     * method runs again after each pager rebuild.
     */
    private fun initToolButtons(renleDorImageBeanList: List<RenleDorImageBean>) {
        val requireView = requireView()
        // Crop passes the whole document plus the pager position, so the rotate/crop destination
        // knows which page to edit.
        requireView.findViewById<TextView>(R.id.iv_crop).throttleClick {
            navController.navigate(
                R.id.imageRotateFragment, Bundle().apply {
                    putParcelable("scan_doc_data", renleDor)
                    putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem)
                }
            )
        }

        // Rotation is refused while the page's active filter output is missing, because that file
        // is decoded and rotated below.
        requireView.findViewById<TextView>(R.id.iv_rotate).throttleClick {
            val renleDorImageBean = this.renleDor!!.renleDorImageBeanAllList!![requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem]
            if (!isImageReady(renleDorImageBean)) {
                ToastUtils.showToast("\u56fe\u7247\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u64cd\u4f5c")
                return@throttleClick
            }
            DialogHelper.showLoading(this.requireContext(), "\u5904\u7406\u4e2d")
            generateNewPaths()

            // Decoding, rotating and saving run on the IO dispatcher; the loading dialog stays up
            // until the main-thread block at the end.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(renleDorImageBean.cropOrignal)
                val newBitmap = BitmapUtils.rotateBitmap(bitmap, ImageRotation.RIGHT)
                MediaUtils.helper.saveBitmapToPath(newBitmap!!, rotateCropNewPath)
                // The old file is removed once the rotated copy has been saved, unless it is also
                // the page's original or its path (an album page uses one file for all three).
                if (renleDorImageBean.cropOrignal !in listOf(rotateCropNewPath, renleDorImageBean.orignal, renleDorImageBean.path)) {
                    File(renleDorImageBean.cropOrignal).delete()
                }
                newBitmap.recycle()

                // Only the output of the active filter is rotated as well: the black file for
                // black, the color file for color, and for any other type just the crop.
                if (renleDorImageBean.filterType == ScanFilterManager.FILTER_BLACK) {
                    val bitmap = BitmapFactory.decodeFile(renleDorImageBean.blackFilterOrignal)
                    val newBitmap = BitmapUtils.rotateBitmap(bitmap, ImageRotation.RIGHT)
                    MediaUtils.helper.saveBitmapToPath(newBitmap!!, rotateBlackNewPath)
                    // The old black output is deleted unless it already equals the new path; the
                    // color branch follows the same rule.
                    if (rotateBlackNewPath != renleDorImageBean.blackFilterOrignal) {
                        File(renleDorImageBean.blackFilterOrignal).delete()
                    }
                    newBitmap.recycle()
                } else if (renleDorImageBean.filterType == ScanFilterManager.FILTER_COLOR) {
                    val bitmap = BitmapFactory.decodeFile(renleDorImageBean.colorFilterOrignal)
                    val newBitmap = BitmapUtils.rotateBitmap(bitmap, ImageRotation.RIGHT)
                    MediaUtils.helper.saveBitmapToPath(newBitmap!!, rotateColorNewPath)
                    if (rotateColorNewPath != renleDorImageBean.colorFilterOrignal) {
                        File(renleDorImageBean.colorFilterOrignal).delete()
                    }
                    newBitmap.recycle()
                }

                if (rotateCropNewPath.isNotEmpty()) {
                    // The result is written to the page at the pager's current position and passed
                    // to the view model, whose returned document replaces renleDor.
                    val document = this@ImageEditorFragment.renleDor!!
                    val renleDorImage = document.renleDorImageBeanAllList!![requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem]
                    renleDorImage.cropOrignal = rotateCropNewPath
                    with(renleDorImage) {
                        // A filter path is kept only if this rotation wrote its file, so the
                        // unused filter becomes null; a black page ends with colorFilterOrignal
                        // null, and an unfiltered page ends with both null.
                        colorFilterOrignal = if (File(rotateColorNewPath).exists()) {
                            rotateColorNewPath
                        } else {
                            null
                        }
                        blackFilterOrignal = if (File(rotateBlackNewPath).exists()) {
                            rotateBlackNewPath
                        } else {
                            null
                        }
                    }
                    this@ImageEditorFragment.renleDor = this@ImageEditorFragment.viewModel.updateRenleDorImage(document, renleDorImage)
                }
                // Back on the main thread the dialog is closed and the visible page shows the
                // rotated file that matches its filter type.
                lifecycleScope.launch(Dispatchers.Main) {
                    DialogHelper.dismiss()
                    val findCurrentImageFragment = findCurrentImageFragment()
                    val showPath = when (renleDorImageBean.filterType) {
                        ScanFilterManager.FILTER_BLACK -> rotateBlackNewPath

                        ScanFilterManager.FILTER_COLOR -> rotateColorNewPath

                        else -> rotateCropNewPath
                    }
                    findCurrentImageFragment.showImage(showPath)
                }
            }
        }
        // Filter and scrawl navigate the same way as crop; scrawl also checks the active filter
        // output with isImageReady first.
        requireView.findViewById<TextView>(R.id.iv_filter).throttleClick {
            navController.navigate(
                R.id.imageFilterFragment, Bundle().apply {
                    putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem)
                    putParcelable("scan_doc_data", renleDor)
                }
            )
        }

        requireView.findViewById<TextView>(R.id.iv_scrawl).throttleClick {
            val renleDorImageBean = this.renleDor!!.renleDorImageBeanAllList!![requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem]
            if (!isImageReady(renleDorImageBean)) {
                ToastUtils.showToast("\u56fe\u7247\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e\u64cd\u4f5c")
                return@throttleClick
            }
            navController.navigate(
                R.id.imageScrawlFragment, Bundle().apply {
                    putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem)
                    putParcelable("scan_doc_data", renleDor)
                }
            )
        }


        // Retake returns to renleDorFragment with BUNDLE_KEY_IS_IMAGE_CHANGE set and the current
        // page index.
        requireView.findViewById<TextView>(R.id.iv_retake).throttleClick {
            navController.navigate(
                R.id.renleDorFragment, Bundle().apply {
                    putParcelable("scan_doc_data", renleDor)
                    putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", requireView.findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem)
                    putBoolean("BUNDLE_KEY_IS_IMAGE_CHANGE", true)
                }
            )
        }
        // The back arrow and the confirm text both leave through goBack.
        val views = arrayOf<View>(requireView.findViewById<NavigatorArrow>(R.id.ibt_back), requireView.findViewById<TextView>(R.id.tv_sure))
        throttleClicks(views) {
            goBack()
        }

        // System back uses goBack only when NavigationHelper reports this fragment on top;
        // otherwise it just pops the back stack.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = requireActivity()
                if (NavigationHelper.isTopFragmentOfType(activity, ImageEditorFragment::class.java)) {
                    goBack()
                } else {
                    navController.popBackStack()
                }
            }
        }
        // Removing the previous callback first keeps a single callback registered, even though
        // initToolButtons runs after every pager rebuild.
        backCallback?.remove()
        backCallback = callback
        // Tied to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

    }


    /**
     * Sent by another editor screen with a changed document. The visible page first shows the
     * event's image path for the pager position, then the document is optionally saved, stored and
     * rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadRenleDor(event: RefreshRenleDorBeanEvent) {
        findCurrentImageFragment().apply {
            showImage(event.bean.renleDorImageBeanList!![this@ImageEditorFragment.requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem].path)
        }
        initToolButtons(event.bean.renleDorImageBeanList!!)

        // With isSave, the view model's saved result becomes the working document; otherwise the
        // event bean is used as is.
        val newestRenleDor = (if (event.isSave) {
            viewModel.saveRenleDor(event.bean)
        } else {
            event.bean
        })

        renleDor = newestRenleDor
        // The pager is rebuilt from the new document, then the seek bar and pager are moved back
        // to currentIndex.
        setupPager(newestRenleDor!!)
        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = currentIndex
        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem(currentIndex, false)
    }

    /**
     * A color or black page is ready only when that filter's output path is non-empty and its file
     * exists. Any other filter type is ready at once, and null is never ready.
     */
    private fun isImageReady(renleDorImageBean: RenleDorImageBean?): Boolean {
        if (renleDorImageBean == null) {
            return false
        }

        if (renleDorImageBean.filterType == ScanFilterManager.FILTER_COLOR) {
            val colorFilterOrignal = renleDorImageBean.colorFilterOrignal
            if (colorFilterOrignal.isNullOrEmpty()) {
                return false
            }
            if (!File(colorFilterOrignal).exists()) {
                return false
            }
        }

        if (renleDorImageBean.filterType == ScanFilterManager.FILTER_BLACK) {
            val blackFilterOrignal = renleDorImageBean.blackFilterOrignal
            if (blackFilterOrignal.isNullOrEmpty()) {
                return false
            }
            if (!File(blackFilterOrignal).exists()) {
                return false
            }
        }

        return true
    }


    /**
     * Bundle.getInt returns 0 for a missing key and missing arguments give null, so both take the
     * first branch; only type 2 simply pops back.
     */
    private fun goBack() {
        val type = arguments?.getInt("scan_doc_type")
        if (type != 2) {
            // Otherwise the current document is handed to renleDorDetailFragment through
            // popAndNavigate with renleDorHomeFragment.
            popAndNavigate(
                R.id.renleDorHomeFragment,
                R.id.renleDorDetailFragment,
                Bundle().apply {
                    putParcelable("scan_doc_data", renleDor)
                }
            )
        } else {
            navController.popBackStack()
        }
    }

    /**
     * A new adapter is built on every call. Pages come from renleDorImageBeanAllList, but the
     * single-page check and the seek range use renleDorImageBeanList.
     */
    private fun setupPager(renleDor: RenleDorBean) {
        fragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        val justOne = renleDor.renleDorImageBeanList?.size == 1
        // A one-page document shows the tv_justone label and disables the seek bar.
        requireView().findViewById<BLTextView>(R.id.tv_justone).isVisible = justOne
        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).setEnable(!justOne)
        renleDor.renleDorImageBeanAllList?.forEach {
            // Each page fragment gets a delete callback that receives that page's path.
            fragmentAdapter.addFragment(ImageShowFragment(it, renleDor) { pager, path ->
                // 删除
                DialogHelper.showDeleteImage(requireContext(), renleDor.renleDorImageBeanList!!.size == 1, {
                    // The page is found by matching orignal against the path; an unknown path
                    // leaves the document untouched.
                    val index = renleDor.renleDorImageBeanList!!.indexOfFirst { i -> i.orignal == path }
                    if (index == -1) {
                        return@showDeleteImage
                    }
                    val newestRenleDor = viewModel.deleteRenleDorImage(renleDor, path)
                    // If the adapter held a single page, deleting it leaves nothing to show, so
                    // the editor pops back to renleDorHomeFragment instead of rebuilding.
                    if (fragmentAdapter.fragments.size == 1) {
                        navController.popBackStack(R.id.renleDorHomeFragment, false)
                        return@showDeleteImage
                    }
                    setupPager(newestRenleDor)
                    requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).max =
                        (newestRenleDor.renleDorImageBeanList?.size ?: 1) - 1
                    // The pager normally stays on the same index, which now shows the page that
                    // followed the deleted one; deleting index 1 of 4 keeps position 1 of the 3
                    // left.
                    if (index != fragmentAdapter.fragments.size - 1) {
                        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem(index, false)
                        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = index
                    } else {
                        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem((fragmentAdapter.fragments.size - 1), false)
                        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = (fragmentAdapter.fragments.size - 1)
                    }
                }, {
                    // The second dialog callback goes to renleDorFragment the same way as the
                    // retake button.
                    navController.navigate(R.id.renleDorFragment, Bundle().apply {
                        putParcelable("scan_doc_data", renleDor)
                        putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem)
                        putBoolean("BUNDLE_KEY_IS_IMAGE_CHANGE", true)
                    })
                }, {
                })
            })
        }
        // Assigning the new adapter replaces all earlier page fragments.
        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).adapter = fragmentAdapter
        // The old listener is unregistered so that only one listener copies swipe positions into
        // the seek bar.
        pageChangeCallback?.let { requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = position
            }
        }
        pageChangeCallback = pageCallback
        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).registerOnPageChangeCallback(pageCallback)
        // Tool buttons are bound again after each rebuild; a null image list is passed as an empty
        // one.
        initToolButtons(renleDor.renleDorImageBeanList ?: arrayListOf())
    }

    /**
     * Pending debounce timer from the seek bar listener; it is disposed on each new progress
     * change and when the view is destroyed.
     */
    private var disposable: Disposable? = null
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles this event the same way as loadRenleDor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshImageEditFragmentEvent) {
        findCurrentImageFragment().apply {
            showImage(event.bean.renleDorImageBeanList!![this@ImageEditorFragment.requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem].path)
        }
        initToolButtons(event.bean.renleDorImageBeanList!!)

        val newestRenleDor = (if (event.isSave) {
            viewModel.saveRenleDor(event.bean)
        } else {
            event.bean
        })

        renleDor = newestRenleDor
        setupPager(newestRenleDor!!)
        // As in loadRenleDor, the position restored is currentIndex, which changeIndex may have
        // updated in the meantime.
        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = currentIndex
        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem(currentIndex, false)
    }

}
