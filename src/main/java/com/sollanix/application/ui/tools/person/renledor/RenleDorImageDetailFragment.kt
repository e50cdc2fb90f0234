/*
 * Shows the pages of a scanned document in a ViewPager2 and offers edit, WeChat share and
 * save-to-gallery actions for the selected page. initData reads the document and start index from
 * the arguments, wires the buttons and popup, then builds the pager once it has been laid out. A
 * page-change callback keeps currentIndex and the title in step, and each action reads
 * currentIndex to pick its image. EventBus refresh events, received between onAttach and onDetach,
 * replace the document, clamp the index and rebuild the pager.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.event.RefreshRenleDorDataEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import com.noober.background.view.BLTextView
import app.file.WeChatShare
import app.popup2.BasePopupWindow as CommonPopupWindow
import app.util.showToast
import filter.ScanFilterManager
import java.io.File
import java.io.FileNotFoundException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RenleDorImageDetailFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {

    private var renleDor: RenleDorBean? = null
    /**
     * Zero-based index of the shown page; setupPager and load reset it to 0 when it falls outside
     * the image list.
     */
    private var currentIndex: Int = 0
    /**
     * Created in initMorePopup, which initData runs before any click can reach the share button.
     */
    private lateinit var moreWindow: CommonPopupWindow
    private var adapter: PhotoAdapter? = null
    /**
     * Kept so setupPager can unregister the previous callback before adding a new one; otherwise
     * callbacks would pile up across refreshes.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    override fun initViewModel(): RenleDorHomeViewModel =
        ViewModelProvider(this)[RenleDorHomeViewModel::class.java]

    override fun getLayoutId(): Int = R.layout.fragment_scan_doc_image_detail

    override fun initData(bundle: Bundle?) {
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        initActionButtons()
        initMorePopup()

        renleDor = arguments?.getParcelable<RenleDorBean>("scan_doc_data")
        // The start page index is read from the "scan_doc_type" argument and defaults to 0 when it
        // is absent.
        currentIndex = arguments?.getInt("scan_doc_type") ?: 0
        // Runs after the buttons and popup exist, so the first page can be acted on as soon as it
        // shows.
        refreshPager()
    }

    /**
     * 根据当前查看的图片索引，来找到对应的实体图片，
     */
    private fun findCurrentImage(): RenleDorImageBean {
        // Re-queries the document so the filter type and filter paths are current rather than
        // those from the arguments, then replaces the cached renleDor.
        val renleDor = viewModel.findRenleDorByParentId(this.renleDor!!)
        this.renleDor = renleDor
        val imageList = renleDor?.renleDorImageBeanList
        if (imageList != null) {
            val tempList = ArrayList<RenleDorImageBean>()
            imageList.forEach {
                // Matching is done on the orignal path: if the adapter's image at currentIndex has
                // orignal "a.jpg", the re-queried entry with orignal "a.jpg" is returned, so its
                // filter fields are up to date.
                if (it.orignal == adapter!!.images!![currentIndex].orignal) {
                    tempList.add(it)
                }
            }
            return tempList[0]
        }
        // Used when the re-queried document has no image list, so the adapter's stale copy is
        // returned.
        return adapter!!.images!![currentIndex]
    }

    /**
     * 按照滤镜类型解析出当前应使用的图片路径：
     *  - filterType == 2：黑白 → 黑白路径为空或文件不存在则回退裁剪图
     *  - filterType == 5：彩色 → 彩色路径为空或文件不存在则回退裁剪图
     *  - 其它：原始裁剪图
     */
    private fun resolveImagePath(image: RenleDorImageBean): String? {
        return when (image.filterType) {
            ScanFilterManager.FILTER_BLACK -> {
                val p = image.blackFilterOrignal
                // For example, a black filter whose file was deleted yields cropOrignal rather
                // than a path that cannot be opened.
                if (p.isNullOrEmpty() || !File(p).exists()) image.cropOrignal else p
            }

            ScanFilterManager.FILTER_COLOR -> {
                val p = image.colorFilterOrignal
                if (p.isNullOrEmpty() || !File(p).exists()) image.cropOrignal else p
            }

            else -> image.cropOrignal
        }
    }

    private fun initActionButtons() {
        requireView().findViewById<BLTextView>(R.id.btv_image_edit).clickWithDebounce {
            if (renleDor == null) {
                showToast("扫描文档数据异常")
                return@clickWithDebounce
            }
            // Passes the whole document plus the current page index so the editor opens on the
            // same page.
            findNavController().navigate(
                R.id.imageEditorFragment,
                Bundle().apply {
                    putParcelable("scan_doc_data", renleDor)
                    putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", currentIndex)
                    putInt("scan_doc_type", 2)
                }
            )
        }

        requireView().findViewById<BLTextView>(R.id.btv_share_wechat).clickWithDebounce {
            if (renleDor == null) {
                showToast("扫描文档数据异常")
                return@clickWithDebounce
            }
            // The same button toggles the popup: the first tap shows it at the bottom and a second
            // tap hides it.
            if (!moreWindow.isShowing) {
                moreWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                moreWindow.dismiss()
            }
        }
    }

    /**
     * Does nothing if there is no document or no view. Posting to the pager defers setupPager
     * until after layout, so the pager's width and height are measured.
     */
    private fun refreshPager() {
        renleDor?.let { doc ->
            view?.findViewById<ViewPager2>(R.id.vp)
                ?.post { setupPager(doc) }
        }
    }

    private fun initMorePopup() {
        moreWindow = CommonPopupWindow(-1, -1)
        val layout = LayoutInflater.from(requireContext())
            .inflate(R.layout.popwindow_scan_image_detail_more, null)
        val clShareWechat = layout.findViewById<ConstraintLayout>(R.id.cl_share_wechat)
        val clMore = layout.findViewById<ConstraintLayout>(R.id.cl_more)
        val tvCancel = layout.findViewById<TextView>(R.id.tv_cancel)

        clShareWechat.clickWithDebounce { shareToWechat() }

        clMore.clickWithDebounce {
            // Saving uses the image's path field directly, unlike sharing, which resolves the
            // filtered file.
            val currentImage = adapter!!.images!![currentIndex]
            val currentImagePath = currentImage.path

            val file = File(currentImagePath)
            val uri = Uri.fromFile(file)
            try {
                // The file is copied into the system gallery, and a media-scan broadcast is then
                // sent for the original file. A missing file ends in the "save failed" toast
                // instead.
                MediaStore.Images.Media.insertImage(
                    activity!!.contentResolver,
                    file.absolutePath, file.name, null
                )
                showToast("图片已保存到" + file.absolutePath)
                activity!!.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
            } catch (e: FileNotFoundException) {
                showToast("保存失败")
                e.printStackTrace()
            }
        }
        tvCancel.clickWithDebounce { moreWindow.dismiss() }
        moreWindow.contentView = layout
    }

    private fun shareToWechat() {
        val wechatShare = WeChatShare.create(requireContext())
        if (!wechatShare!!.isWeChatInstalled()) {
            showToast("您还未安装微信客户端")
            return
        }

        val intent = Intent()
        // An explicit component sends the ACTION_SEND intent straight to WeChat's image-share
        // activity rather than showing a chooser.
        val comp = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareImgUI"
        )
        intent.component = comp
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        // 根据当前滤镜取对应文件（黑白/彩色）分享；缺失则回退裁剪图
        val imageWillShare = findCurrentImage()
        val path = resolveImagePath(imageWillShare)
        // The authority must match a FileProvider declared by the app, or getUriForFile throws.
        // The file comes from the filter-resolved path.
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            "com.sollanix.application.tuicore.fileprovider",
            File(path!!)
        )
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(intent)
        moreWindow.dismiss()
    }

    private fun setupPager(renleDor: RenleDorBean) {
        val context = requireContext()
        // A new adapter is built on every refresh from the current document and the pager's
        // measured size.
        adapter = PhotoAdapter(
            context, renleDor, renleDor.renleDorImageBeanList,
            requireView().findViewById<ViewPager2>(R.id.vp).width,
            requireView().findViewById<ViewPager2>(R.id.vp).height
        )
        requireView().findViewById<ViewPager2>(R.id.vp).adapter = adapter
        pageChangeCallback?.let {
            requireView().findViewById<ViewPager2>(R.id.vp).unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    // For example, selecting position 0 of 5 pages sets the title to "1/5".
                    requireView().findViewById<TextView>(R.id.tv_title).text =
                        "${position + 1}/${adapter!!.itemCount}"
                }
            }
        requireView().findViewById<ViewPager2>(R.id.vp)
            .registerOnPageChangeCallback(pageChangeCallback!!)
        // Jumps without animation when the index is valid. Otherwise it only resets the index,
        // since a freshly attached adapter already starts at page 0.
        if (currentIndex < adapter!!.images!!.size) {
            requireView().findViewById<ViewPager2>(R.id.vp).setCurrentItem(currentIndex, false)
        } else {
            currentIndex = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshRenleDorDataEvent) {
        renleDor = bean.renleDorBean
        // The elvis binds tighter than <=, so a null list counts as size 0. With 3 images and
        // index 3, or with no list, the index is reset to 0.
        if (renleDor?.renleDorImageBeanList?.size ?: 0 <= currentIndex) {
            currentIndex = 0
        }
        refreshPager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here pairs with unregister in onDetach, so refresh events reach load only
        // while the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
