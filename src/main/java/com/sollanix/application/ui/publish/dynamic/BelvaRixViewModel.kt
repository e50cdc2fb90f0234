/*
 * Backs a publish screen: it turns a pasted link into a title-and-icon preview and posts a
 * dynamic, either plainly or into a circle. Link parsing fetches the page on the IO dispatcher
 * with Jsoup and takes the title from an embedded $render_data script or from head tags. It then
 * tries several icon sources in turn, and either posts a LinkParseBean to linkParseResult on the
 * main thread or passes an error message to the caller's callback. Both publish methods first
 * upload each image through the repository and join the returned strings with commas. They put the
 * repository's reply into dynamicResult, and failures reach onError through
 * launchWithErrorCallback.
 */
package com.sollanix.application.ui.publish.dynamic

import app.bean.AddressBean
import android.webkit.URLUtil
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.DynamicBean
import com.sollanix.application.bean.LinkParseBean
import com.sollanix.application.bean.SinaDataBean
import com.sollanix.application.common.CommonViewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import app.belvarix.BelvaRixRepository
import app.util2.JsonUtils
import app.util2.UrlUtils

class BelvaRixViewModel : CommonViewModel() {
    private val repository: BelvaRixRepository by lazy { BelvaRixRepository() }
    val dynamicResult = MutableResult<DynamicBean>()
    val linkParseResult = MutableResult<LinkParseBean>()

    /**
     * Scans every script tag and splits its text on "var". Each piece that assigns $render_data
     * has the text after its first "=" parsed as JSON, and a later matching piece overwrites an
     * earlier title. Null is returned when no piece parses to a non-empty SinaDataBean.
     */
    private fun parseDocumentTitle(document: Document): String? {
        var title: String? = null
        val es = document.getElementsByTag("script")
        for (ele in es) {
            val result = ele.data()
            val results = result.split("var")
            for (item in results) {
                // 查找 $render_data 赋值语句中的json数据
                if (item.contains("=") && item.contains("\$render_data")) {
                    // The offset covers everything before the first "=" plus the "=" itself; for "
                    // $render_data =[...]" it is 15, so the substring starts at "[".
                    val start = "${item.split("=")[0]}=".length
                    // 去掉末尾的 ;
                    val jsonStr = item.substring(start, item.length - 1)
                    // Removing this indexing suffix leaves only the array literal, so the text can
                    // be parsed as a SinaDataBean.
                    val jsonItem = jsonStr.replace("[0] || {};", "")
                    val sinaDataBean = JsonUtils.fromJson(
                        json = jsonItem,
                        c = SinaDataBean::class.java
                    )
                    val ready = !sinaDataBean.isNullOrEmpty()
                    if (ready) {
                        val item = sinaDataBean?.firstOrNull()
                        title = item?.status?.status_title
                    }
                }
            }
        }
        return title
    }

    fun parseLinkLocal(url: String, onError: (msg: String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The page fetch uses a 5000 ms timeout. Network failures here jump to the catch
                // block, where they become the "address unreachable" message.
                val document = Jsoup.parse(URL(url.trim()), 5000)
                val head = document.head()
                val ogTitle = head.select("meta[property=og:title]").firstOrNull()
                val ogImage = head.select("meta[property=og:image]").firstOrNull()
                // 获取标题和icon
                var title: String? = parseDocumentTitle(document)
                // Title priority is the $render_data status title, then the og:title content, then
                // the title tag's text. An empty result becomes null, so the link itself is shown
                // as the title later.
                if (title.isNullOrEmpty()) {
                    title = (ogTitle?.attr("content") ?: head.getElementsByTag("title").text())
                        .takeIf { it.isNotEmpty() }
                }
                // Icon priority starts with a link whose href ends in appicon.png, then the
                // og:image content, then the first .ico link, then /favicon.ico on the host.
                var icon = head.select("link[href$=appicon.png]")
                    .firstOrNull()?.attr("href")
                    ?: ogImage?.attr("content")
                // 获取http协议字符串，如http or https
                val scheme = UrlUtils.getHttpScheme(url)?.lowercase() ?: ""
                val host = UrlUtils.extractHost(url)
                if (icon.isNullOrEmpty()) {
                    val icoLinks = head.select("link[href$=.ico]")
                    if (icoLinks.isNotEmpty()) {
                        icon = UrlUtils.resolveUrl(
                            icoLinks.firstOrNull()?.attr("href"),
                            httpProtocol = scheme,
                            baseUrl = host
                        )
                    }
                }
                if (icon.isNullOrEmpty()) {
                    if (host.isNullOrEmpty().not()) {
                        icon = UrlUtils.resolveUrl(
                            "/favicon.ico",
                            httpProtocol = scheme,
                            baseUrl = host
                        )
                    }
                    // Probes the guessed icon with a 1000 ms limit. If the probe fails, the first
                    // img element's absolute src is used instead, unless it is empty or an inline
                    // data image.
                    val reachable = UrlUtils.isUrlReachable("$scheme//$icon", 1000)
                    if (!reachable) {
                        // 在网页获取icon
                        val imgs = document.getElementsByTag("img")
                        if (imgs.size > 0) {
                            val src = imgs[0].attr("abs:src")
                            if (src.isNullOrEmpty().not() && !src.contains("data:image")) {
                                icon = src
                            }
                        }
                    }
                }
                // URLUtil.isNetworkUrl is true only for http and https URLs and false for null.
                // Any other icon value is passed through resolveUrl with the page's scheme.
                if (URLUtil.isNetworkUrl(icon).not()) {
                    icon = UrlUtils.resolveUrl(icon, scheme)
                }
                // The result is posted from the main dispatcher so that observers of
                // linkParseResult are updated on the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    linkParseResult.value = LinkParseBean(
                        link = url,
                        linkTitle = title ?: url,
                        linkIcon = icon,
                        state = true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                GlobalScope.launch(Dispatchers.Main) {
                    // Handshake, socket and timeout failures get the "external link cannot be
                    // accessed" message; every other exception gets the generic parse-failure
                    // message.
                    val msg = when (e) {
                        is SSLHandshakeException, is SocketException,
                        is SocketTimeoutException ->
                            "当前外链地址无法访问"

                        else -> "解析失败"
                    }
                    onError(msg)
                }
            }
        }
    }

    /**
     * 发布动态
     */
    fun publish(
        usedById: String = "",
        topicType: ArrayList<String>? = null,
        address: AddressBean? = null,
        content: String,
        link: String? = null,
        linkJson: String? = null,
        images: List<String>? = null, onError: (msg: String) -> Unit
    ) {
        launchWithErrorCallback({
            // 先上传图片
            val list = StringBuilder()
            // Images are uploaded one after another in list order, with a comma after every entry
            // but the last. Three uploads give "a,b,c", while a null or empty list leaves the
            // string empty.
            images?.forEachIndexed { index, image ->
                val img = repository.upload(usedById = usedById, path = image)
                list.append(img.string())
                if (index != images.size - 1) {
                    list.append(",")
                }
            }
            // The publish request runs only after every upload has returned. An upload failure
            // aborts the whole block and is reported through onError.
            dynamicResult.value = repository.publish(
                topicType = topicType,
                address = address,
                content = content,
                images = list.toString(),
                link = link,
                linkJson = linkJson
            )
        }, {
            onError.invoke(it.errorMessage)
        })
    }

    /**
     * 发布动态
     */
    fun publishCircle(
        usedById: String = "",
        topicType: ArrayList<String>? = null,
        address: AddressBean? = null,
        content: String,
        images: List<String>? = null,
        circleId: String? = null,
        circleBlockName: String? = null,
        link: String? = null,
        linkJson: String? = null,
        onError: (msg: String) -> Unit
    ) {
        // Follows the same upload-then-post order as publish, and additionally sends circleId and
        // circleBlockName to the circle endpoint.
        launchWithErrorCallback({
            // 先上传图片
            val list = StringBuilder()
            images?.forEachIndexed { index, image ->
                val img = repository.upload(usedById = usedById, path = image)
                list.append(img.string())
                if (index != images.size - 1) {
                    list.append(",")
                }
            }
            dynamicResult.value = repository.publishCircle(
                topicType = topicType,
                address = address,
                content = content,
                images = list.toString(),
                circleId = circleId,
                circleBlockName = circleBlockName,
                link = link,
                linkJson = linkJson
            )
        }, {
            onError.invoke(it.errorMessage)
        })
    }
}
