/*
 * Runs a first-launch walkthrough: a three-page ViewPager2 with dot indicators, where a start
 * button on the last page clears the "isFirstIn" flag and opens MainActivity. At the same time it
 * observes banner data from MainViewModel, caches the banners as JSON in SharedPrefs, and queues
 * downloads of any banner images not yet on disk. GuiderAdapter supplies the pages.
 * downloadBanners queues the downloads through FileDownloader, and the shared DownloadLogger
 * listener logs each result.
 */
package com.sollanix.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.file.MediaUtils
import app.util.CommonUtils
import app.util2.SharedPrefs
import app.util2.StatusBarHelper
import com.google.gson.Gson
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.ui.MainViewModel
import com.sollanix.lylib.base.BaseVmActivity
import com.sollanix.lylib.common.setOnSingleClick
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class GuideActivity : BaseVmActivity() {
    override fun getLayoutId(): Int = R.layout.activity_guide
    /**
     * Created lazily on first use in initData, with the ViewModel scoped to this activity.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    override fun initData(savedInstanceState: Bundle?) {
        // 设置状态栏
        StatusBarHelper.setStatusBar(this, true, true)
        mIndicator = findViewById(R.id.page_indicator)
        mViewPager = findViewById(R.id.vp_guide)
        mBtStart = findViewById(R.id.bt_start_use)
        mBtStart.setOnSingleClick {
            SharedPrefs.putBoolean2("isFirstIn", false)
            // Reuses this activity's own intent and only changes its target class, so any extras
            // that launched the guide are passed on to MainActivity.
            startActivity(intent.apply { setClass(this@GuideActivity, MainActivity::class.java) })
            finish()
        }
        mViewPagerAdapter = GuiderAdapter()
        mViewPager.adapter = mViewPagerAdapter
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Index 2 is the last of the adapter's three pages, so this check must change if
                // pages are added or removed.
                if (position == 2) {
                    mBtStart.visibility = View.VISIBLE
                    mIndicator.visibility = View.GONE
                } else {
                    mBtStart.visibility = View.GONE
                    mIndicator.visibility = View.VISIBLE
                }
            }
        })
        mIndicator.setViewPager2(mViewPager)

        // The request must be made before observing, so that getBanners' LiveData has data to
        // emit.
        mainViewModel.loadBanners(3)
        val banners = mainViewModel.getBanners()
        banners.observe(this) {
            val advertisementStr = Gson().toJson(it)
            SharedPrefs.apply {
                val savedAdvertisementStr = getStringOrInt("SP_ADVERTISEMENT")
                // Comparing serialized JSON detects any change in the banner list. Equal data
                // keeps the stored rotation index, while new data stores the new list and resets
                // the index to -1.
                if (advertisementStr != savedAdvertisementStr) {// 广告数据有变化时保存并重置索引
                    putString2("SP_ADVERTISEMENT", advertisementStr)
                    putInt2("SP_ADVERTISEMENT_INDEX", -1)
                }
            }
            // This runs on every emission, even when nothing changed; downloadBanners itself skips
            // files that already exist.
            downloadBanners(it)
        }
    }

    /**
     * All four views and the adapter are assigned in initData; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewPagerAdapter: GuiderAdapter
    private lateinit var mViewPager: ViewPager2
    private lateinit var mIndicator: DotsIndicator
    private lateinit var mBtStart: Button
    /**
     * This single instance also acts as the key that groups the queued tasks, which start() later
     * launches.
     */
    private val downloadListener: FileDownloadListener = DownloadLogger()

    inner class GuiderAdapter : RecyclerView.Adapter<GuiderAdapter.MyViewHolder>() {
        // The three lists are read in parallel by position, and getItemCount uses only imageList,
        // so all three must stay the same length.
        val imageList = arrayListOf(R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3)
        val titleList = arrayListOf("助力临研", "科技赋能", "创新生态")
        val descList = arrayListOf(
            "临研人展示自我的精彩舞台", "肩背使命，让新药研发易够即达", "创造临床研究新生态"
        )

        open inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView = itemView.findViewById<ImageView>(R.id.guide_imv)
            val titleView = itemView.findViewById<TextView>(R.id.tv_title)
            val descView = itemView.findViewById<TextView>(R.id.tv_desc)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.imageView.setImageResource(imageList[position])
            holder.titleView.text = titleList[position]
            holder.descView.text = descList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return object : MyViewHolder(inflater.inflate(R.layout.base_guide_layout,parent,false)) {}
        }

        override fun getItemCount(): Int = imageList.size
    }

    /**
     * Each image is saved under the app's external files directory, with slashes in imgPath turned
     * into dots to give a flat file name, e.g. "ad/2/x.png" becomes "ad.2.x.png". A first pass
     * collects only the banners whose file is missing.
     */
    private fun downloadBanners(list: List<BannerBean>) {
        if (list.isEmpty()) {
            return
        }
        val dir = getExternalFilesDir("")
        val unDownloads = mutableListOf<BannerBean>()
        for (banner in list) {
            val savePathKey = banner.imgPath
                .replace("/", ".")
            val path = dir!!.absolutePath + "/" + savePathKey
            if (!File(path).exists()) {
                unDownloads.add(banner)
            }
        }
        // Returning early when every file exists avoids setting up FileDownloader at all.
        if (unDownloads.isEmpty()) {
            return
        }
        val context = this@GuideActivity
        FileDownloader.setup(context)
        for (banner in unDownloads) {
            val savePathKey = banner.imgPath
                .replace("/", ".")
            // The path must be built exactly as in the first pass, or existing files would not be
            // recognised on later runs.
            val path = dir!!.absolutePath + "/" + savePathKey
            FileDownloader.getImpl()
                .create(MediaUtils.helper.getImageUrl(banner.imgPath))
                .setPath(path)
                .setCallbackProgressTimes(0)
                .setListener(downloadListener)
                .asInQueueTask()
                .enqueue()
        }
        // Starts every queued task bound to downloadListener; false runs them in parallel rather
        // than one after another.
        FileDownloader.getImpl().start(downloadListener, false)


    }

    /**
     * 下载日志输出实现
     */
    private class DownloadLogger() : FileDownloadListener() {
        /**
         * Only completed, error and warn write log lines; the other callbacks are required
         * overrides and do nothing.
         */
        override fun completed(task: BaseDownloadTask?) {
            CommonUtils.log("==========completed:::${task?.url}")
        }

        override fun error(task: BaseDownloadTask?, cause: Throwable?) {
            CommonUtils.log("===========error:::${task?.url}---${cause?.toString()}")
        }

        override fun warn(task: BaseDownloadTask?) {
            CommonUtils.log("===========warn:::${task?.url}")
        }

        override fun blockComplete(task: BaseDownloadTask?) {}

        override fun connected(task: BaseDownloadTask?, text: String?, flag: Boolean, first: Int, second: Int) {}

        override fun paused(task: BaseDownloadTask?, first: Int, second: Int) {}

        override fun pending(task: BaseDownloadTask?, first: Int, second: Int) {}

        override fun progress(task: BaseDownloadTask?, first: Int, second: Int) {}

        override fun retry(task: BaseDownloadTask, ex: Throwable, first: Int, second: Int) {}
    }
}
