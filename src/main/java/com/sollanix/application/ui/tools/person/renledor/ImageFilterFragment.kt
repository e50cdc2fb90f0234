/*
 * Lets the user pick one of three scan filters (original, black, color) for each page of a
 * document, with each page shown as a FilterFragment in a ViewPager2 that is kept in step with a
 * page seek bar. initData reads the RenleDorBean from the arguments, builds the pager through
 * setupViewPager, and then wires up the seek bar, the previous and next buttons, the "apply to
 * all" checkbox, the three filter tiles and the publish button. Filter choices are staged in
 * filterTypes, keyed by each image's cropOrignal path. Publish writes them back into the image
 * beans and posts the bean on EventBus. refreshPreview reloads the three tile thumbnails for the
 * current page and reselects a tile, and selectFilterView then stages that filter and applies it
 * to the current FilterFragment.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.loadScanDoc
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.event.RefreshImageEditorIndexEvent
import com.sollanix.application.bean.event.RefreshRenleDorBeanEvent
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.setThrottledClickListener
import com.sollanix.lylib.view.SeekBarIndicated
import com.noober.background.view.BLButton
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import filter.ScanFilterManager
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.loadBitmap
import app.util.loadFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class ImageFilterFragment :
    BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {
    private lateinit var imageProcessor: ScanFilterManager
    private lateinit var fragmentAdapter: TabFragmentAdapter
    /**
     * The bean's image list, or an empty list; the pager page index, the seek bar progress and the
     * index into this list all match.
     */
    private lateinit var images: List<RenleDorImageBean>

    //当前选中的滤镜
    private lateinit var selectedView: View

    //用户单击的滤镜
    private lateinit var currentSelectedView: View
    /**
     * The pending 100 ms seek-bar timer; it is replaced on each progress change and disposed in
     * onDetach.
     */
    private var progressDisposable: Disposable? = null
    /**
     * The page that applyBlackFilter, applyColorFilter and applyOriginalFilter act on; it is
     * retargeted on every page selection.
     */
    var currentFilterFragment: FilterFragment? = null
    var renleDorBean: RenleDorBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_image_filter
    }

    override fun initViewModel(): RenleDorHomeViewModel {
        return ViewModelProvider(this)[RenleDorHomeViewModel::class.java]
    }
    /**
     * Staged filter per image, keyed by cropOrignal, with ScanFilterManager constants as values;
     * images sharing a cropOrignal share one entry.
     */
    var filterTypes = mutableMapOf<String, Int>()
    override fun initData(savedInstanceState: Bundle?) {
        imageProcessor = ScanFilterManager.getInstance(requireContext())
        // The start page is set only when the key is present; otherwise the last page is used, so
        // with 4 images and no key the index is 3.
        val imageCropIndex = arguments?.takeIf { it.containsKey("BUNDLE_KEY_IMAGE_CROP_INDEX") }
            ?.getInt("BUNDLE_KEY_IMAGE_CROP_INDEX")
        val data = arguments?.getParcelable<RenleDorBean?>("scan_doc_data")
        data?.let {
            renleDorBean = it
            // setupViewPager must run after images is assigned, because it iterates it, and it
            // creates the fragmentAdapter that findFilterFragment reads two lines later.
            images = renleDorBean!!.renleDorImageBeanList ?: arrayListOf()
            setupViewPager()
            val index = imageCropIndex ?: (it.renleDorImageBeanList!!.size - 1)
            currentFilterFragment = findFilterFragment(index)
            requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).setCurrentItem(index, false)
            requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).offscreenPageLimit = 1
            // On each page change, move the seek bar, retarget the filter calls to the new page
            // and broadcast the new index.
            requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value =
                            position
                        currentFilterFragment = findFilterFragment(position)
                        EventBus.getDefault().post(RefreshImageEditorIndexEvent(position))
                    }
                })
            requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).let { seekBar ->
                seekBar.max = (it.renleDorImageBeanList?.size ?: 1) -1
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).value = index
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).textProvider =
                    PageTextProvider(data)
                requireView().findViewById<SeekBarIndicated>(R.id.seek_bar)
                    .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar, progress: Int, fromUser: Boolean
                        ) {
                            // Debounce: each change cancels the previous timer, so during a drag
                            // only the last progress held for 100 ms moves the pager.
                            progressDisposable?.dispose()
                            progressDisposable =
                                Observable.timer(100L, TimeUnit.MILLISECONDS).subscribe {
                                    // The timer fires off the main thread, so the view work is
                                    // posted back to Main; byScroll is false so that staged
                                    // choices are not reseeded from the beans.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop)
                                            .setCurrentItem(seekBar.progress, false)
                                        refreshPreview(false)
                                    }

                                }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {

                        }

                    })
            }
            // Previous and next change the seek bar value, not the pager directly.
            requireView().findViewById<BLImageView>(R.id.iv_pre_image)
                .setThrottledClickListener {
                    requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).let {
                        it.value = it.progress - 1
                    }
                }
            requireView().findViewById<BLImageView>(R.id.iv_next_image)
                .setThrottledClickListener {
                    requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).let {
                        it.value = it.progress + 1
                    }
                }
            requireView().findViewById<BLButton>(R.id.bt_publish)
                .setThrottledClickListener {
                    // Copy each staged filter onto the first image with a matching cropOrignal;
                    // keys with no match are ignored.
                    DialogHelper.showLoadingDialog(requireContext(), "保存中")
                    filterTypes.forEach {
                        images.find { item -> item.cropOrignal == it.key }?.filterType =
                            it.value
                    }
                    data?.let {
                        it.renleDorImageBeanList = images
                        // The checkbox state is saved on the bean along with the list, so it is
                        // restored from isFilterAll on the next entry.
                        it.isFilterAll =
                            requireView().findViewById<CheckBox>(R.id.cb_all).isChecked
                        EventBus.getDefault().post(RefreshRenleDorBeanEvent(it))
                    }
                    DialogHelper.dismiss()
                    navController.popBackStack()
                }
            requireView().findViewById<CheckBox>(R.id.cb_all).isChecked =
                it.isFilterAll
            // Checking the box stamps the current tile's filter onto every image; unchecking
            // leaves filterTypes as it is, so pages keep the shared type until they are changed
            // one by one.
            requireView().findViewById<CheckBox>(R.id.cb_all)
                .setOnCheckedChangeListener { _, b ->
                    if (b) {
                       selectedView = currentSelectedView
                        images.forEach {
                            // The filter is chosen by comparing the view instance with each tile;
                            // anything other than the original or black tile counts as color.
                            filterTypes[it.cropOrignal] = if (selectedView == requireView().findViewById<ConstraintLayout>(R.id.v_original)) {
                                ScanFilterManager.FILTER_ORIGINAL
                            } else if (selectedView == requireView().findViewById<ConstraintLayout>(R.id.v_black)) {
                                ScanFilterManager.FILTER_BLACK
                            } else {
                                ScanFilterManager.FILTER_COLOR
                            }
                        }
                    }
                }
            requireView().findViewById<ConstraintLayout>(R.id.v_original)
                ?.setThrottledClickListener {
                    selectFilterView(it)
                }
            requireView().findViewById<ConstraintLayout>(R.id.v_black)?.setThrottledClickListener {
                selectFilterView(it)
            }
            requireView().findViewById<ConstraintLayout>(R.id.v_color)?.setThrottledClickListener {
                selectFilterView(it)
            }
            // byScroll is true here, so filterTypes is seeded from each bean's stored filterType
            // before the first tile is selected.
            refreshPreview()
        }

    }

    /**
     * With a null index it falls back to the pager's current item, or 0 if that is missing; it
     * returns null when the adapter has no fragments. The cast holds because setupViewPager adds
     * only FilterFragment pages.
     */
    fun findFilterFragment(index: Int? = null): FilterFragment? {
        var result: FilterFragment? = null
        if (!fragmentAdapter.fragments.isNullOrEmpty()) {
            val currentItem = index ?: requireView().findViewById<ViewPager2>(R.id.vp_doc_crop)?.currentItem ?: 0
            result = fragmentAdapter.fragments[currentItem] as FilterFragment
        }
        return result
    }


    /**
     * With byScroll true, filterTypes is reset from the beans, which drops staged choices not yet
     * published; the seek-bar path passes false to keep them.
     */
    fun refreshPreview(byScroll: Boolean = true) {

        clearPreviewImages()
        if (byScroll) {
            images.forEach {
                filterTypes[it.cropOrignal] = it.filterType
            }
        }

        val imageBean = images[requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).currentItem]
        val grayFilePath = imageBean.blackFilterOrignal
        // Reuse the cached black image if its file exists. Otherwise process the crop on IO, save
        // it to the cache, record the path through a new RenleDorHomeViewModel, and load the
        // bitmap back on the main dispatcher.
        if (!grayFilePath.isNullOrEmpty() && File(grayFilePath).exists()) {
            requireView().findViewById<ImageFilterView>(R.id.iv_black).loadFile(grayFilePath)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = ScanFilterManager.getInstance(context).process(
                    BitmapFactory.decodeFile(imageBean.cropOrignal),
                    ScanFilterManager.FILTER_BLACK
                )
                val savedPath = MediaUtils.saveBitmapToCache(bitmap, requireContext())
               val vm = RenleDorHomeViewModel()
                vm.applyBlackFilter(renleDorBean!!, imageBean.orignal, savedPath)
                lifecycleScope.launch {
                    requireView().findViewById<ImageFilterView>(R.id.iv_black).loadBitmap(bitmap)
                }
            }
        }

        // The color thumbnail is loaded from a copy whose filterType is set to FILTER_COLOR.
        requireView().findViewById<ImageFilterView>(R.id.iv_color).loadScanDoc(renleDorBean!!, imageBean.copy().apply {
            filterType = ScanFilterManager.FILTER_COLOR
        } )
        //前处理原图和滤镜图
        requireView().findViewById<ImageFilterView>(R.id.iv_original)
            .loadFile(imageBean.cropOrignal)

        // When the page changes from the seek bar with cb_all checked, reapply the shared tile;
        // through saveFilterType this again writes its type for every image.
        if (!byScroll && requireView().findViewById<CheckBox>(R.id.cb_all).isChecked) {
            selectFilterView(selectedView)
            return
        }

        //根据存储的类型，渲染预览图
        val filterType = if (filterTypes.containsKey(imageBean.cropOrignal)) {
            filterTypes[imageBean.cropOrignal]
        } else {
            imageBean.filterType
        }
        when (filterType) {
            ScanFilterManager.FILTER_BLACK -> {
                selectFilterView(requireView().findViewById<ConstraintLayout>(R.id.v_black))
            }

            ScanFilterManager.FILTER_ORIGINAL -> {
                selectFilterView(requireView().findViewById<ConstraintLayout>(R.id.v_original))
            }

            else -> {
                selectFilterView(requireView().findViewById<ConstraintLayout>(R.id.v_color))
            }
        }
    }

    /**
     * Cancels Glide work on the three tile containers; it is called before new thumbnails load and
     * again on detach.
     */
    private fun clearPreviewImages() {
        //清除缓存
        view?.findViewById<ConstraintLayout>(R.id.v_original)?.let { v ->
            Glide.with(requireContext()).clear(v)
        }
        view?.findViewById<ConstraintLayout>(R.id.v_color)?.let { v ->
            Glide.with(requireContext()).clear(v)
        }
        view?.findViewById<ConstraintLayout>(R.id.v_black)?.let { v ->
            Glide.with(requireContext()).clear(v)
        }
    }

    /**
     * Marks only v as selected, stages its filter for the current page (or for all pages when
     * cb_all is checked) and applies it to currentFilterFragment.
     */
    private fun selectFilterView(v: View) {
        currentSelectedView = v
        if (requireView().findViewById<CheckBox>(R.id.cb_all).isChecked) {
            selectedView = v
        }
        val vOriginal = requireView().findViewById<ConstraintLayout>(R.id.v_original)
        val vBlack = requireView().findViewById<ConstraintLayout>(R.id.v_black)
        val vColor = requireView().findViewById<ConstraintLayout>(R.id.v_color)
        val vArray = arrayOf(vOriginal, vBlack, vColor)
        vArray.forEach {
            it.isSelected = v == it
        }
        val data = renleDorBean!!
        // The same list the images field holds, read here through the bean; the pager's current
        // item indexes it.
        val images = data.renleDorImageBeanList!!
        val pageIndex = requireView().findViewById<ViewPager2>(R.id.vp_doc_crop)?.currentItem ?: 0
        val imageId = images[pageIndex].cropOrignal
        // A view that is none of the three tiles leaves all tiles unselected and stages nothing.
        when (v) {
            vOriginal -> {
                saveFilterType(imageId, ScanFilterManager.FILTER_ORIGINAL)
                applyOriginalFilter()
            }

            vBlack -> {
                saveFilterType(imageId, ScanFilterManager.FILTER_BLACK)
                applyBlackFilter()
            }

            vColor -> {
                saveFilterType(imageId, ScanFilterManager.FILTER_COLOR)
                applyColorFilter()
            }
        }
    }

    private fun applyBlackFilter() {
        currentFilterFragment?.applyFilter(ScanFilterManager.FILTER_BLACK)
    }

    private fun applyColorFilter() {
        currentFilterFragment?.applyFilter(ScanFilterManager.FILTER_COLOR)
    }

    private fun applyOriginalFilter() {
        currentFilterFragment?.applyFilter(ScanFilterManager.FILTER_ORIGINAL)
    }


    //设置预览图
    private fun setupViewPager() {
        fragmentAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)
        // With exactly one image, the hint is shown and the seek bar is disabled, since there is
        // no other page to move to.
        val isOnly = (renleDorBean?.renleDorImageBeanList?.size ?: 0) == 1
        requireView().findViewById<BLTextView>(R.id.tv_justone)
            .visibility = if (isOnly) View.VISIBLE else View.GONE
        requireView().findViewById<SeekBarIndicated>(R.id.seek_bar).isEnable = !isOnly
        //渲染原图和滤镜效果图
        images.forEach {
            // One FilterFragment per image, added in list order, so adapter position equals image
            // index.
            fragmentAdapter.addFragment(
                FilterFragment(
                    renleDorBean!!,
                    it
                )
            )
        }
        requireView().findViewById<ViewPager2>(R.id.vp_doc_crop).adapter = fragmentAdapter
    }

    /**
     * With cb_all checked, every image is set to the type; otherwise only the entry for imageId is
     * set.
     */
    private fun saveFilterType(imageId: String, type: Int) {
        if (requireView().findViewById<CheckBox>(R.id.cb_all)?.isChecked == true) {
            images.forEach {
                filterTypes[it.cropOrignal] = type
            }
        } else {
            filterTypes[imageId] = type
        }
    }

    override fun onDetach() {
        // Dispose the pending seek-bar timer so that it cannot run refreshPreview after detach.
        progressDisposable?.dispose()
        clearPreviewImages()
        super.onDetach()
    }
}
