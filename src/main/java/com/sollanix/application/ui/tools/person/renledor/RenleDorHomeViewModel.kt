/*
 * Manages documents that live both on a server, reached through RenleDorRepository, and locally as
 * ObjectBox rows, with one RenleDorBean per document and RenleDorImageBean rows for its pages,
 * linked only by a shared parentId string. loadScanDocs fetches remote pages into scanDocs or
 * loadMoreScanDocs, then notifyListLoaded appends the current user's local documents on a fresh
 * first-tab load and publishes the list through a MutableResult. Local edit methods rewrite page
 * rows, reload the bean's page list from the store, save the bean and post EventBus events. The
 * paging counters are shared by loadScanDocs, loadAllScanDocs and notifyListLoaded, so totals
 * reflect whichever of them ran last.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.Context
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorBean_
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.RenleDorImageBean_
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.event.RefreshRenleDorDataEvent
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.lylib.base.BaseViewModel
import db.BoxStoreHolder as ObjectBox
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import app.renledor.RenleDorRepository
import app.util2.SharedPrefs
import filter.ScanFilterManager
import org.greenrobot.eventbus.EventBus
import app.file.DateUtils

/**
 * Holds the paged remote document list merged with documents stored locally in ObjectBox for the
 * current user. Results are published through MutableResult fields, and list changes are announced
 * with RefreshRenleDorEvent.
 */
class RenleDorHomeViewModel : BaseViewModel() {
    /**
     * Count for the first tab: after a fresh load that finds local documents it is remote plus
     * local, e.g. remoteTotal 35 and 3 local rows give 38; with no local rows it stays at
     * remoteTotal.
     */
    var pageTotal = 0
    /**
     * Number of the current user's local documents; it is set only when that query returns rows,
     * so an empty result keeps the previous count.
     */
    var localCount = 0
        private set
    /**
     * totalCount from the most recent remote page of either tab.
     */
    var remoteTotal = 0
    /**
     * Zero-based page for index 0; the first request argument is pageIndex times the size, so page
     * 2 at size 20 passes 40.
     */
    var pageIndex: Int = 0
    var ownPageIndex: Int = 0
    /**
     * Zero-based page for index 2, always paired with the pageSize field rather than the size
     * argument.
     */
    var scanPageIndex: Int = 0
    /**
     * Default page length of 20, readable but not writable from outside.
     */
    var pageSize: Int = 20
        private set
    /**
     * Receives scanDocs itself, so later changes to scanDocs show through the published list.
     */
    val renleDorListResult =
        MutableResult<MutableList<RenleDorBean>>()
    /**
     * Receives loadMoreScanDocs, which holds only the latest index-2 page.
     */
    val loadMoreListResult =
        MutableResult<List<RenleDorBean>>()
    val pdfUploadResult = MutableResult<RenleDorBean>()
    val deleteResult = MutableResult<SubmitResBean>()
    val downloadResult = MutableResult<Boolean>()
    val renamePdfResult = MutableResult<RenleDorBean>()
    private val renleDorService: RenleDorRepository by lazy {
        RenleDorRepository()
    }
    /**
     * First-tab list: remote items from every loaded page, followed by local documents added on
     * each fresh load.
     */
    val scanDocs = ArrayList<RenleDorBean>()
    /**
     * Local documents only, rebuilt by loadAllScanDocs and handed out by reference.
     */
    val allScanDocs = ArrayList<RenleDorBean>()
    val loadMoreScanDocs = ArrayList<RenleDorBean>()
    /**
     * Returns the first stored document sharing the given bean's parentId, or null; the !! throws
     * when that parentId is null.
     */
    fun findRenleDorByParentId(renleDorBean: RenleDorBean): RenleDorBean? {
        return ObjectBox.boxStore.boxFor(RenleDorBean::class.java)
            .query(RenleDorBean_.parentId.equal(renleDorBean.parentId!!))
            .build().find().firstOrNull()
            ?.apply {
                renleDorImageBeanAllList
            }
    }

    /**
     * Finds a page by its orignal value within the document's parentId; when several rows match
     * both, the first one found is returned.
     */
    fun findRenleDorImage(renleDorBean: RenleDorBean, orignal: String): RenleDorImageBean? {
        return ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
            .query(
                RenleDorImageBean_.orignal.equal(orignal)
                    .and(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
            )
            .build().find().firstOrNull()
    }

    /**
     * 加载列表
     */
    fun loadScanDocs(index: Int? = 0, isLoadMore: Boolean? = null, size: Int? = pageSize) {
        // Index 0 and 2 fetch remote pages; any other index, null included, skips the request, and
        // notifyListLoaded then publishes nothing. The page index is raised before the request,
        // and on a load-more failure the catch lowers it again and rethrows, so a retry asks for
        // the same page.
        launch {
            when (index) {
                0 -> {
                    if (isLoadMore == true) {
                        pageIndex += 1
                    } else {
                        // A fresh load restarts at offset 0 and empties scanDocs, so the local
                        // rows that notifyListLoaded appends do not pile up across reloads.
                        pageIndex = 0
                        scanDocs.clear()
                    }
                    (try {
                        // The first argument is pageIndex times size, falling back to pageSize
                        // when size is null; pageIndex 1 at size 20 passes 20 and 20.
                        renleDorService.getRenleDorList(pageIndex * (size ?: pageSize), size ?: pageSize)
                    } catch (e: Exception) {
                        if (isLoadMore == true) pageIndex -= 1
                        throw e
                    })
                        .apply {
                            remoteTotal = totalCount
                            items.forEach {
                                // Remote items are tagged with type 1; local rows appended later
                                // keep the type they were stored with.
                                it.type = 1
                            }
                            scanDocs.addAll(items)
                            // A fresh load holds the remote count only, and notifyListLoaded adds
                            // localCount when local documents exist. Load-more keeps localCount.
                            pageTotal = if (isLoadMore == true) remoteTotal + localCount else remoteTotal
                        }
                    notifyListLoaded(index, isLoadMore)
                }

                2 -> {
                    if (isLoadMore == true) {
                        scanPageIndex += 1
                    } else {
                        scanPageIndex = 0
                    }
                    (try {
                        renleDorService.getRenleDorList(scanPageIndex * pageSize, pageSize)
                    } catch (e: Exception) {
                        if (isLoadMore == true) scanPageIndex -= 1
                        throw e
                    })
                        .apply {
                            remoteTotal = totalCount
                            items.forEach {
                                it.type = 1
                            }
                            // The page replaces the previous contents instead of being appended,
                            // so each publish carries only this page.
                            loadMoreScanDocs.clear()
                            loadMoreScanDocs.addAll(items)

                        }
                    notifyListLoaded(index, isLoadMore)
                }

                else -> {
                    notifyListLoaded(index, isLoadMore)
                }
            }
        }
    }

    /**
     * The document's page rows are removed by parentId before the document row; if the row is
     * missing or has no parentId, only remove(id) runs before the list event is posted.
     */
    fun deleteRenleDor(id: Long) {
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).get(id)?.parentId?.let { parentId ->
            val imageBox = ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
            imageBox.remove(imageBox.query(RenleDorImageBean_.parentId.equal(parentId)).build().find())
        }
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).remove(id)
        EventBus.getDefault().post(RefreshRenleDorEvent())
    }

    /**
     * Local-only rename that makes no remote call; both timestamps take refreshTime before the row
     * is saved.
     */
    fun renameRenleDor(
        renleDorBean: RenleDorBean,
        refreshTime: String,
        rename: String
    ) {
        renleDorBean.creationTime = refreshTime
        renleDorBean.lastModificationTime = refreshTime
        renleDorBean.name = rename
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
        EventBus.getDefault().post(RefreshRenleDorEvent())
    }

    /**
     * Sends path and name as a JSON body; the response goes to renamePdfResult, and on failure
     * only the optional callback receives the error message.
     */
    fun renamePdf(path: String, name: String, callback: ((String)->Unit)? = null) {
        launchWithErrorCallback(
            block = {
                renamePdfResult.value = renleDorService.putRenleDor(JsonObject().apply {
                    addProperty("path", path)
                    addProperty("name", name)
                })
            },
            error = {
                callback?.invoke(it.errorMessage)
            }
        )
    }

    /**
     * Returns false when no userId is stored; otherwise true when any local document of that user
     * has exactly this name.
     */
    fun hasRenleDorNamed(name: String): Boolean {
        val userId = SharedPrefs.getStringOrInt("userId")
        return userId?.let {
            ObjectBox.boxStore.boxFor(RenleDorBean::class.java)
                .query(
                    RenleDorBean_.identityUserId.equal(userId)
                        .and(RenleDorBean_.name.equal(name))
                )
                .build().find().isNotEmpty()
        } ?: false

    }

    /**
     * Sets blackFilterOrignal on the matching page and saves it, then reloads the document's page
     * list from the store before saving the document, so the bean carries the stored rows. When no
     * page matches, nothing is saved and the bean comes back unchanged.
     */
    fun applyBlackFilter(
        renleDorBean: RenleDorBean,
        orignal: String,
        blackFilterOrignal: String,
        isNotifyEvent: Boolean = true
    ): RenleDorBean {
        ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
            .query(
                RenleDorImageBean_.orignal.equal(orignal)
                    .and(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
            )
            .build().find().firstOrNull()
            ?.also { renleDorImageBean ->
                renleDorImageBean.blackFilterOrignal = blackFilterOrignal
                ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).put(renleDorImageBean)
                renleDorBean.renleDorImageBeanList =
                    ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).query(
                        RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
                    ).build().find()
                // indexOf decides the list refresh: positions 0 to 3 post RefreshRenleDorEvent,
                // and so does -1 when the reloaded list holds no equal element; a null list falls
                // back to 4, which posts nothing, and an element at index 5 posts nothing as well.
                val index = renleDorBean.renleDorImageBeanList?.indexOf(renleDorImageBean) ?: 4
                ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
                if (index < 4) {
                    EventBus.getDefault().post(RefreshRenleDorEvent())
                }
                // The data event carries the updated bean and is posted whatever the index, as
                // long as isNotifyEvent is true.
                if (isNotifyEvent) {
                    EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
                }
            }
        return renleDorBean
    }

    /**
     * Same flow as applyBlackFilter, including the below-4 rule, but it writes colorFilterOrignal,
     * and isNotifyEvent has no default here.
     */
    fun applyColorFilter(
        renleDorBean: RenleDorBean,
        orignal: String,
        colorFilterOrignal: String,
        isNotifyEvent: Boolean
    ): RenleDorBean {
        ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
            .query(
                RenleDorImageBean_.orignal.equal(orignal)
                    .and(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
            )
            .build().find().firstOrNull()
            ?.also { renleDorImageBean ->
                renleDorImageBean.colorFilterOrignal = colorFilterOrignal
                ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).put(renleDorImageBean)
                renleDorBean.renleDorImageBeanList =
                    ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).query(
                        RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
                    ).build().find()
                val index = renleDorBean.renleDorImageBeanList?.indexOf(renleDorImageBean) ?: 4
                ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
                if (index < 4) {
                    EventBus.getDefault().post(RefreshRenleDorEvent())
                }
                if (isNotifyEvent) {
                    EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
                }
            }
        return renleDorBean
    }

    /**
     * This pageSize is a String argument that hides the Int field; the returned bean goes to
     * pdfUploadResult, and errors go to onPostError.
     */
    fun uploadPdf(pageSize: String, path: String, onPostError: (String?) -> Unit) {
        launchWithErrorCallback(
            block = {
                pdfUploadResult.value = renleDorService.uploadPdf(pageSize, path)
            },
            error = { onPostError(it.errorMessage) }
        )
    }

    /**
     * Every new page row gets filterType FILTER_COLOR whatever the input had, and pointsJson is
     * not copied.
     */
    fun createRenleDor(images: List<RenleDorImageBean>, isNotifyEvent: Boolean): RenleDorBean {
        val currentDate = DateUtils.getCurrentDate("yyyy-MM-dd-HHmmss")
        // parentId is the userId text followed by the timestamp, e.g. "42" plus the
        // yyyy-MM-dd-HHmmss string; two calls by the same user within one second give the same
        // parentId, and with no userId the template writes "null".
        val parentId = "${SharedPrefs.getStringOrInt("userId")}$currentDate"
        val currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        val renleDorImageBeanBox = ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
        images.forEach {
            val orignal = it.orignal
            val path = it.path
            val cropOrignal = it.cropOrignal
            val colorFilterOrignal = it.colorFilterOrignal
            val blackFilterOrignal = it.blackFilterOrignal
            renleDorImageBeanBox.put(
                RenleDorImageBean(
                    parentId = parentId,
                    path = path,
                    orignal = orignal,
                    filterType = ScanFilterManager.FILTER_COLOR,
                    cropOrignal = cropOrignal,
                    colorFilterOrignal = colorFilterOrignal,
                    blackFilterOrignal = blackFilterOrignal
                )
            )
        }
        val renleDorBean = RenleDorBean()
        // The default name is a fixed prefix plus the same timestamp used in parentId.
        renleDorBean.name = "示例应用文件$currentDate"
        renleDorBean.parentId = parentId
        renleDorBean.creationTime = currentTime
        renleDorBean.lastModificationTime = currentTime
        // identityUserId is the field that hasRenleDorNamed, loadAllScanDocs and notifyListLoaded
        // filter on.
        renleDorBean.identityUserId = SharedPrefs.getStringOrInt("userId")
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
        if (isNotifyEvent) {
            EventBus.getDefault().post(RefreshRenleDorEvent())
        }
        // The rows were just stored, so last() never sees an empty result here. On a same-second
        // parentId clash it returns the newest row. The renleDorImageBeanAllList read inside apply
        // is discarded.
        return ObjectBox.boxStore.boxFor(RenleDorBean::class.java)
            .query(RenleDorBean_.parentId.equal(parentId))
            .build().find().last().apply {
                renleDorImageBeanAllList
            }
    }

    /**
     * Updates the first page whose parentId and orignal match image.orignal, so orignal is written
     * back unchanged. With no match nothing is stored, no event is posted, and the bean is
     * returned untouched.
     */
    fun updateRenleDorImage(renleDorBean: RenleDorBean, image: RenleDorImageBean): RenleDorBean {
        val renleDorImageBeanBox = ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
        val getRenleDorImageBean = renleDorImageBeanBox.query(
            RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
                .and(RenleDorImageBean_.orignal.equal(image.orignal))
        )
            .build().find()
        getRenleDorImageBean.firstOrNull()?.let {
            it.path = image.path
            it.orignal = image.orignal
            it.cropOrignal = image.cropOrignal
            it.colorFilterOrignal = image.colorFilterOrignal
            it.blackFilterOrignal = image.blackFilterOrignal
            it.filterType = image.filterType
            renleDorImageBeanBox.put(it)

            // Both creationTime and lastModificationTime are reset, as in the other edit methods.
            val currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
            renleDorBean.creationTime = currentTime
            renleDorBean.lastModificationTime = currentTime
            renleDorBean.renleDorImageBeanList =
                ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).query(
                    RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
                ).build().find()
            ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)

            EventBus.getDefault().post(RefreshRenleDorEvent())
            EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
        }
        return renleDorBean
    }

    /**
     * Removes every page row of the document, then stores new rows under its parentId. Only the
     * listed fields of each input bean are carried over, and unlike createRenleDor this keeps
     * filterType and pointsJson.
     */
    fun replaceRenleDorImages(renleDorBean: RenleDorBean, images: List<RenleDorImageBean>, isNotifyEvent: Boolean): RenleDorBean {
        val renleDorImageBeanBox = ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
        val getRenleDorImageBeans = renleDorImageBeanBox.query(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
            .build().find()
        renleDorImageBeanBox.remove(getRenleDorImageBeans)


        images.forEach {
            val currentParentId = renleDorBean.parentId!!
            renleDorImageBeanBox.put(
                RenleDorImageBean(
                    parentId = currentParentId,
                    path = it.path,
                    orignal = it.orignal,
                    filterType = it.filterType,
                    cropOrignal = it.cropOrignal,
                    colorFilterOrignal = it.colorFilterOrignal,
                    blackFilterOrignal = it.blackFilterOrignal,
                    pointsJson = it.pointsJson
                )
            )
        }

        val currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        renleDorBean.creationTime = currentTime
        renleDorBean.lastModificationTime = currentTime
        // Reloading from the store makes the bean's list match the rows just saved.
        renleDorBean.renleDorImageBeanList =
            ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).query(
                RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
            ).build().find()
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
        if (isNotifyEvent) {
            EventBus.getDefault().post(RefreshRenleDorEvent())
            EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
        }
        return renleDorBean
    }

    /**
     * Replaces the document's page rows with renleDorImageBeanList as held in memory. The entries
     * are not re-tagged with parentId, so later parentId lookups find only those that already
     * carry it. Both events are always posted.
     */
    fun saveRenleDor(renleDorBean: RenleDorBean): RenleDorBean {
        val renleDorImageBeanBox = ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java)
        val getRenleDorImageBeans =
            renleDorImageBeanBox.query(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
                .build().find()
        renleDorImageBeanBox.remove(getRenleDorImageBeans)
        renleDorImageBeanBox.put(renleDorBean.renleDorImageBeanList)

        val currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        renleDorBean.creationTime = currentTime
        renleDorBean.lastModificationTime = currentTime
        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
        EventBus.getDefault().post(RefreshRenleDorEvent())
        EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
        return renleDorBean
    }

    /**
     * Removes the first page that matches orignal. If the caller's in-memory list had one entry,
     * the document row is deleted by sqid, which must be non-null; otherwise the bean is
     * re-stamped and its list reloaded. Both events follow either path, so the returned bean may
     * no longer exist in the store.
     */
    fun deleteRenleDorImage(renleDorBean: RenleDorBean, orignal: String): RenleDorBean {
        ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).apply {
            query(
                RenleDorImageBean_.orignal.equal(orignal)
                    .and(RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!))
            )
                .build().find().firstOrNull()?.also {
                    remove(it)
                    if (renleDorBean.renleDorImageBeanList?.size == 1) {
                        //最后一页，删除scanDocBean
                        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).remove(renleDorBean.sqid!!)
                    } else {
                        val currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                        renleDorBean.creationTime = currentTime
                        renleDorBean.lastModificationTime = currentTime
                        renleDorBean.renleDorImageBeanList =
                            ObjectBox.boxStore.boxFor(RenleDorImageBean::class.java).query(
                                RenleDorImageBean_.parentId.equal(renleDorBean.parentId!!)
                            ).build().find()
                        ObjectBox.boxStore.boxFor(RenleDorBean::class.java).put(renleDorBean)
                    }
                    EventBus.getDefault().post(RefreshRenleDorEvent())
                    EventBus.getDefault().post(RefreshRenleDorDataEvent(renleDorBean))
                }
        }
        return renleDorBean
    }

    /**
     * Remote delete by path; the response goes to deleteResult, and errors go to the optional
     * callback.
     */
    fun deletePdf(path: String, callback: ((String) -> Unit)? = null) {
        launchWithErrorCallback(
            block = {
                deleteResult.value = renleDorService.deleteRenleDor(path)
            },
            error = {
                callback?.invoke(it.errorMessage)
            }
        )
    }

    /**
     * FileDownloader.setup runs on every call before the task to filePath starts. Only completed
     * and error publish, as true or false in downloadResult; the other callbacks do nothing.
     */
    fun downloadPdf(context: Context, url: String, filePath: String) {
        FileDownloader.setup(context)
        FileDownloader.getImpl().create(url).setPath(filePath).setListener(object :
            FileDownloadLargeFileListener() {
            override fun completed(task: BaseDownloadTask) {
                downloadResult.value = true
            }

            override fun error(task: BaseDownloadTask, e: Throwable?) {
                downloadResult.value = false
            }

            override fun warn(task: BaseDownloadTask) {
            }

            override fun paused(task: BaseDownloadTask, done: Long, total: Long) {
            }

            override fun pending(task: BaseDownloadTask?, done: Long, total: Long) {

            }

            override fun progress(task: BaseDownloadTask, done: Long, total: Long) {
            }
        }).start()
    }

    /**
     * Clears allScanDocs, then refills it with the current user's local documents; with no stored
     * userId it stays empty.
     */
    fun loadAllScanDocs(): List<RenleDorBean> {
        allScanDocs.clear()
        SharedPrefs.getStringOrInt("userId")?.let { userId ->
            val localList = ObjectBox.boxStore.boxFor(RenleDorBean::class.java)
                .query(RenleDorBean_.identityUserId.equal(userId)).build().find()
            if (localList.isNotEmpty()) {
                allScanDocs.addAll(localList)
                localCount = localList.size
                // Uses remoteTotal from the latest remote load, which is 0 before any load.
                pageTotal = localCount + remoteTotal
            }
        }

        return allScanDocs
    }

    /**
     * Local rows are added only on a fresh index-0 load, after the remote items already in
     * scanDocs, so later load-more pages come after the local block: 20 remote, then 3 local, then
     * the next remote page.
     */
    fun notifyListLoaded(index: Int?, isLoadMore: Boolean?) {
        if (isLoadMore != true && index != null && index == 0) {
            SharedPrefs.getStringOrInt("userId")?.let { userId ->
                val localList = ObjectBox.boxStore.boxFor(RenleDorBean::class.java)
                    .query(RenleDorBean_.identityUserId.equal(userId)).build().find()
                if (localList.isNotEmpty()) {
                    scanDocs.addAll(localList)
                    localCount = localList.size
                    pageTotal = localCount + remoteTotal
                }
            }
        }
        // Index 0 publishes scanDocs and index 2 publishes loadMoreScanDocs; any other index
        // publishes nothing.
        when (index) {
            0 -> {
                renleDorListResult.value = scanDocs
            }

            2 -> {
                loadMoreListResult.value = loadMoreScanDocs
            }
        }
    }


}
