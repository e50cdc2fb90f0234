// Backend stand-in: request handling of the local replacement for the app's API server. Every
// ApiService route answers from the stored entities; Rules.kt holds the hand-written stateful ones.
package com.sollanix.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.lang.reflect.Type
import java.net.URLDecoder

/** What one request asked: its route, query, body or parts, and the logged-in user. */
internal class ApiCall(
    val route: Route,
    val query: Map<String, List<String>>,
    val body: JsonElement?,
    val parts: List<Multipart.Part>,
    val userId: String?,
    val headers: Map<String, String>,
) {
    val name: String get() = route.name

    /** A non-empty query value. */
    fun queryValue(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }

    fun bodyObj(): JsonObject = body as? JsonObject ?: JsonObject()

    /** A value from the query, else from the body. */
    fun arg(name: String): String? = queryValue(name) ?: bodyObj().str(name)?.takeIf { it.isNotEmpty() }

    /** The body's fields with the scalar query parameters added. */
    fun fields(): JsonObject {
        val out = bodyObj().deepCopy()
        for ((k, v) in query) if (k != "token" && v.isNotEmpty() && !out.has(k)) out.addProperty(k, v.first())
        return out
    }
}

/** An answer: status, bytes and content type. */
internal class Reply(val status: Int, val bytes: ByteArray?, val contentType: String = "application/json;charset=UTF-8") {
    companion object {
        private val gson: Gson = GsonBuilder().serializeNulls().create()

        fun json(e: JsonElement, status: Int = 200) = Reply(status, gson.toJson(e).toByteArray(Charsets.UTF_8))

        fun noContent() = Reply(204, null)

        /** The error body BaseViewModel reads: {"error":{"code","message","details","validationErrors"}}. */
        fun error(status: Int, code: String, message: String, validation: String? = null, data: JsonObject = JsonObject()): Reply {
            val error = JsonObject().apply {
                addProperty("code", code)
                addProperty("message", message)
                addProperty("details", message)
                add("data", data)
                add("validationErrors", validation?.let {
                    JsonArray().apply { add(JsonObject().apply { addProperty("message", it); add("members", JsonArray()) }) }
                })
            }
            return json(JsonObject().apply { add("error", error) }, status)
        }
    }
}

/** The server's state and the dispatch of every request. */
internal class Backend(seed: JsonObject) {

    val store = EntityStore(seed)
    val social = Social(store)
    val accounts = Accounts(store)
    val routes: Map<String, Route> = ApiRoutes.load()
    val rules = Rules(this)

    /** Base URL of this server, known once it listens. */
    var baseUrl: String = "http://127.0.0.1/"

    fun renderer(call: ApiCall) = Renderer(store, social, call.userId)

    fun handle(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath
        val query = parseQuery(ex.requestURI.rawQuery)
        val bytes = ex.requestBody.readBytes()
        rules.page(path, query)?.let { return it }
        val route = routes[path] ?: return Reply.error(404, "NotFound", "No route $path")
        if (!route.verb.equals(ex.requestMethod, ignoreCase = true)) {
            return Reply.error(405, "MethodNotAllowed", "${route.name} takes ${route.verb}")
        }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val parts = if (type.startsWith("multipart/")) Multipart.parse(bytes, type) else emptyList()
        val body = if (parts.isEmpty() && bytes.isNotEmpty()) {
            try { camelKeys(JsonParser.parseString(String(bytes, Charsets.UTF_8))) } catch (e: Exception) { JsonPrimitive(String(bytes, Charsets.UTF_8)) }
        } else null
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val call = ApiCall(route, query, body, parts, accounts.userOf(token), headers)
        if (call.userId == null && needsLogin(route)) return Reply.error(401, "Unauthorized", "登录已过期，请重新登录")
        accounts.disabledReply(call.userId)?.let { if (route.verbWord !in READS) return it }
        return rules.handle(call) ?: generic(call)
    }

    /** [e] with its keys as the server binds them, without regard to case: "Topics" is "topics". */
    private fun camelKeys(e: JsonElement): JsonElement = when (e) {
        is JsonObject -> JsonObject().also { o -> e.entrySet().forEach { (k, v) -> o.add(k.replaceFirstChar { it.lowercase() }, camelKeys(v)) } }
        is JsonArray -> JsonArray().also { a -> e.forEach { a.add(camelKeys(it)) } }
        else -> e
    }

    private fun needsLogin(route: Route): Boolean {
        if (route.name in PUBLIC || route.name.contains("Click")) return false
        if (route.verbWord in READS && route.name !in LOGIN_READS) return PRIVATE_READ.containsMatchIn(route.name)
        return true
    }

    /** The answer computed from the route's name and return type alone. */
    fun generic(call: ApiCall): Reply {
        val t = call.route.result
        val raw = rawOf(t)
        val kind = call.route.kind
        val verbWord = call.route.verbWord
        return when {
            raw?.name == "okhttp3.ResponseBody" -> download(call)
            verbWord in READS -> read(call, t, kind)
            else -> write(call, t, kind, verbWord)
        }
    }

    /** A read: a page for list types, else the entity the request names. */
    fun read(call: ApiCall, t: Type, kind: String): Reply {
        val r = renderer(call)
        if (isListShaped(call, t)) return Reply.json(renderList(call, t, kind))
        val id = idFor(call, kind)
        val entity = store.get(kind, id)
            ?: id?.let { r.related(kind, it).firstOrNull() }
            ?: if (id == null) page(call, kind).first.firstOrNull() else null
        if (entity == null && id != null && store.locate(id) == null && store.all(kind).isNotEmpty()) {
            return Reply.error(404, "TrialGo:ResourceNotFound", "内容不存在或已删除")
        }
        val source = entity ?: call.fields().apply { id?.let { addProperty("id", it) } }
        return Reply.json(result(call, t, source, kind, entity != null))
    }

    /** A write: create, update, delete or move, as the method's first word says. */
    fun write(call: ApiCall, t: Type, kind: String, verbWord: String): Reply {
        val name = call.name
        val fields = call.fields()
        val id = idFor(call, kind)
        val owned = store.get(kind, id)?.str("creatorId")
        if (owned != null && owned != call.userId && kind in Rules.CONTENT + OWNED && verbWord !in setOf("create", "add", "join", "apply", "start")) {
            return Reply.error(403, "Volo.Authorization:010001", "无权操作他人的内容")
        }
        val home = if (store.get(kind, id) == null) store.locate(id)?.first?.takeIf { id != null && !isOwnerKey(call, id) } ?: kind else kind
        val entity: JsonObject? = when {
            name.endsWith("Up") && verbWord == "move" -> store.move(home, id, true)
            name.endsWith("Down") && verbWord == "move" -> store.move(home, id, false)
            verbWord in DELETES || (verbWord == "batch" && name.contains("Delete")) -> deleteAll(call, home, id)
            verbWord == "un" || name.startsWith("unPublish") -> store.update(home, id, JsonObject().apply { addProperty("publishStatus", 0) })
            verbWord in UPDATES || (verbWord == "publish" && id != null && store.get(home, id) != null) -> {
                if (verbWord == "publish") fields.addProperty("publishStatus", 1)
                (call.body as? JsonArray)?.let { fields.add(name.removePrefix(verbWord).replaceFirstChar { it.lowercase() }, it) }
                store.update(home, id, fields) ?: upsert(call, kind, id, fields)
            }
            else -> {
                if (verbWord == "publish") { fields.addProperty("publishStatus", 1); fields.addProperty("publishTime", nowIso()) }
                if (verbWord == "create" && kind == "articles") fields.addProperty("publishStatus", 0)
                upsert(call, kind, if (verbWord == "save") id else null, fields)
            }
        }
        if (rawOf(t) == Unit::class.java || rawOf(t) == Void::class.java) return Reply.noContent()
        return Reply.json(result(call, t, entity ?: fields, kind, entity != null))
    }

    private fun deleteAll(call: ApiCall, kind: String, id: String?): JsonObject? {
        val ids = (call.body as? JsonArray)?.mapNotNull { if (it.isJsonPrimitive) it.asString else null }
        if (ids != null) return ids.mapNotNull { store.delete(kind, it) ?: store.locate(it)?.let { (k, _) -> store.delete(k, it) } }.lastOrNull()
        return store.delete(kind, id) ?: store.locate(id)?.let { (k, _) -> store.delete(k, id) }
    }

    /** The entity [ownerId] of [kind] (a site's SSU saves), else the one it owns, merged with [fields], or a new one. */
    private fun upsert(call: ApiCall, kind: String, ownerId: String?, fields: JsonObject): JsonObject {
        val owned = ownerId?.let { store.get(kind, it) ?: renderer(call).related(kind, it).firstOrNull() }
        return owned?.let { store.update(kind, it.str("id"), fields) } ?: store.create(kind, fields, call.userId)
    }

    /** Whether [id] came in a parameter naming another kind's entity (studysiteId on an smo, ...). */
    private fun isOwnerKey(call: ApiCall, id: String): Boolean = call.queryValue("id") != id && call.bodyObj().str("id") != id

    /** The id the request names: "id", else the first *Id parameter that is an entity of [kind], else the first *Id. */
    fun idFor(call: ApiCall, kind: String): String? {
        val candidates = ArrayList<String>()
        call.queryValue("id")?.let { candidates += it }
        call.route.queryNames.filter { it.endsWith("Id") && !it.startsWith("max") }.mapNotNull { call.queryValue(it) }.forEach { candidates += it }
        call.bodyObj().str("id")?.let { candidates += it }
        call.bodyObj().entrySet().filter { it.key.endsWith("Id") && it.value.isJsonPrimitive }.forEach { candidates += it.value.asString }
        if (candidates.isEmpty()) call.route.queryNames.firstOrNull()?.let { n -> call.queryValue(n)?.takeIf { call.route.queryNames.size == 1 && n != "token" } }?.let { candidates += it }
        return candidates.firstOrNull { store.get(kind, it) != null } ?: candidates.firstOrNull()
    }

    /** The JSON of [t] for a single [entity], with the usual success fields for result beans. */
    fun result(call: ApiCall, t: Type, entity: JsonObject, kind: String, found: Boolean): JsonElement {
        val raw = rawOf(t)
        return when {
            raw == String::class.java -> JsonPrimitive(entity.str("id") ?: "")
            raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> JsonPrimitive(found)
            raw == Any::class.java || raw == Map::class.java -> entity
            else -> {
                val source = entity.deepCopy()
                if (!source.has("success")) source.addProperty("success", found)
                if (!source.has("result")) source.addProperty("result", if (found) 1 else 0)
                if (!source.has("data")) source.add("data", entity)
                if (!source.has("message")) source.addProperty("message", entity.str("id") ?: "")
                statistics(call, t, kind, source)
                renderer(call).conform(source, t)
            }
        }
    }

    /** Count fields of a statistics bean, each computed from the store: totals of [kind], "<word>Count" of that word's kind. */
    private fun statistics(call: ApiCall, t: Type, kind: String, source: JsonObject) {
        val raw = rawOf(t) ?: return
        if (!isBean(raw) || !Regex("Count|Statistic|Percent|Total").containsMatchIn(raw.simpleName + call.name)) return
        val id = idFor(call, kind)
        val r = renderer(call)
        fun countOf(k: String) = if (id != null) r.related(k, id).size else store.all(k).size
        for ((name, type) in beanFields(raw)) {
            val fieldRaw = rawOf(type)
            if (source.has(name) || fieldRaw == null || !(fieldRaw.isPrimitive || Number::class.java.isAssignableFrom(fieldRaw))) continue
            val word = name.removeSuffix("Count").removeSuffix("Num").removeSuffix("Total")
            val k = Kinds.of(word.replaceFirstChar { it.uppercase() })
            source.addProperty(name, when {
                name in setOf("total", "totalCount", "count", "allCount") -> countOf(kind)
                k != null && word != name -> countOf(k)
                else -> 0
            })
        }
    }

    fun isListShaped(call: ApiCall, t: Type): Boolean {
        if (isListType(t)) return true
        val raw = rawOf(t) ?: return false
        if (!isWrapper(raw)) return false
        return call.route.queryNames.any { it in PAGING } || idFor(call, call.route.kind).let { it == null || store.get(call.route.kind, it) == null }
    }

    private fun isPaged(t: Type): Boolean = isWrapper(rawOf(t))

    /** A page of [kind] in the shape of [t]; nested pages (search results by kind) are filled the same way. */
    fun renderList(call: ApiCall, t: Type, kind: String, items: List<JsonObject>? = null, total: Int? = null, depth: Int = 0): JsonElement {
        val r = renderer(call)
        if (isListType(t)) {
            val (page, _) = if (items != null) items to 0 else page(call, Kinds.ofType(t) ?: kind)
            return r.conform(JsonArray().apply { page.forEach { add(it) } }, t)
        }
        val raw = rawOf(t)!!
        val env = envOf(t)
        val out = JsonObject()
        var count: Int? = total
        for ((name, ft) in beanFields(raw)) {
            val type = resolve(ft, env)
            when {
                isListType(type) -> {
                    val k = Kinds.ofType(type) ?: Kinds.of(name.replaceFirstChar { it.uppercase() }) ?: kind
                    val (page, n) = when {
                        items != null -> items to (total ?: items.size)
                        name.contains("Leaderboard") || name.startsWith("hot") ->
                            page(call, k, store.all(k).sortedByDescending { e -> POPULARITY.sumOf { e.num(it) } }, keepOrder = true)
                        else -> page(call, k)
                    }
                    if (count == null) count = n
                    out.add(name, JsonArray().apply { page.forEach { add(it) } })
                }
                isPaged(type) && depth < 2 ->
                    out.add(name, renderList(call, type, Kinds.ofType(type) ?: Kinds.of(name.replaceFirstChar { it.uppercase() }) ?: kind, depth = depth + 1))
            }
        }
        for ((name, ft) in beanFields(raw)) {
            if (name in setOf("totalCount", "total", "count")) out.addProperty(name, count ?: 0)
            else if (name.endsWith("Count") && !out.has(name) && rawOf(ft)?.let { it.isPrimitive || Number::class.java.isAssignableFrom(it) } == true) {
                // "<kind>Count" next to a page: how many of that kind the request's filters match.
                Kinds.of(name.removeSuffix("Count").replaceFirstChar { it.uppercase() })?.let { k -> out.addProperty(name, page(call, k).second) }
            }
        }
        return r.conform(out, t)
    }

    /** The entities of [kind] the request's filters select, sorted, then the page it asks and the total. */
    fun page(call: ApiCall, kind: String, base: List<JsonObject>? = null, keepOrder: Boolean = false): Pair<List<JsonObject>, Int> {
        var items = base ?: store.all(kind).toList()
        val me = call.userId
        val name = call.name
        if (base == null) {
            if (Regex("My|Mine|Uploaded").containsMatchIn(name) && me != null) {
                items = items.filter { it.str("creatorId") == me || it.str("userId") == me || it.str("receiverId") == me }
            }
            if (Regex("Draft").containsMatchIn(name)) items = items.filter { it.num("publishStatus") == 0.0 && it.str("creatorId") == me }
            else if (!name.contains("My")) items = items.filter { !it.has("publishStatus") || it.num("publishStatus") != 0.0 }
        }
        for ((p, values) in call.query) {
            val value = values.firstOrNull()?.takeIf { it.isNotEmpty() } ?: continue
            if (p in PAGING || p in SORTINGS || p == "token") continue
            // A value named for the kind's entity ("eventIsOnline" on events) is that entity's own field ("isOnline").
            val own = p.removePrefix(Kinds.singular(kind)).replaceFirstChar(Char::lowercase)
            items = when {
                p == "excludeIds" -> items.filter { it.str("id") !in values }
                p in KEYWORDS -> items.filter { containsText(it, value) }
                p == "id" && store.get(kind, value) == null -> items.filter { e -> e.entrySet().any { (k, v) -> k.endsWith("Id") && k != "id" && sameValue(v, value) } }
                items.any { it.has(p) } -> items.filter { sameValue(it.get(p), value) }
                own != p && !p.endsWith("Id") && items.any { it.has(own) } -> items.filter { sameValue(it.get(own), value) }
                p == "id" || p.endsWith("Id") -> items.filter { e -> e.entrySet().any { (k, v) -> k.endsWith("Id") && k != "id" && sameValue(v, value) } }
                else -> items
            }
        }
        // Body filters (getFilteredStudysites, searchCompaniesByFilter, ...): fields the entities carry.
        for ((p, v) in call.bodyObj().entrySet()) {
            if (p in PAGING || v.isJsonNull) continue
            if (p in KEYWORDS && v.isJsonPrimitive && v.asString.isNotEmpty()) items = items.filter { containsText(it, v.asString) }
            else if (items.any { it.has(p) } && v.isJsonPrimitive && v.asString.isNotEmpty()) items = items.filter { sameValue(it.get(p), v.asString) }
            else if (items.any { it.has(p) } && v is JsonArray && v.size() > 0) items = items.filter { e -> v.any { x -> x.isJsonPrimitive && sameValue(e.get(p), x.asString) } }
        }
        if (!keepOrder) items = sort(items, call.queryValue("sorting") ?: call.queryValue("sortingRule") ?: call.queryValue("orderType")
            ?: call.queryValue("sortType")?.let { t -> t.toIntOrNull()?.let { SORT_TYPES[name]?.getOrNull(it - 1) } ?: t } ?: call.queryValue("sortingTag")
            ?: if (Regex("Leaderboard|Rank|Hot").containsMatchIn(name)) "hot" else null)
        val body = call.bodyObj()
        val skip = (call.queryValue("skipCount") ?: call.queryValue("skip") ?: body.str("skipCount"))?.toIntOrNull() ?: 0
        val take = (call.queryValue("maxResultCount") ?: call.queryValue("take") ?: call.queryValue("takeCount") ?: call.queryValue("count") ?: body.str("maxResultCount"))?.toIntOrNull() ?: 10
        return items.drop(skip).take(take) to items.size
    }

    private fun sort(items: List<JsonObject>, sorting: String?): List<JsonObject> {
        val field = sorting?.split(' ', ',')?.firstOrNull()?.takeIf { f -> items.any { it.has(f) } }
        val desc = sorting?.contains("desc", ignoreCase = true) == true
        return when {
            field != null -> items.sortedWith(compareBy<JsonObject> { it.num(field) }.thenBy { it.str(field) ?: "" }).let { if (desc) it.reversed() else it }
            sorting != null && sorting.toIntOrNull()?.let { it > 0 } == true || sorting?.contains("hot", true) == true ->
                items.sortedByDescending { e -> POPULARITY.sumOf { e.num(it) } }
            items.any { it.has("sort") } -> items.sortedBy { it.num("sort") }
            else -> items.sortedByDescending { it.str("creationTime") ?: "" }
        }
    }

    /** A file download: the stored bytes of an upload the entity points at, else its data as text. */
    fun download(call: ApiCall): Reply {
        val id = idFor(call, call.route.kind)
        val entity = store.get(call.route.kind, id) ?: store.locate(id)?.second
        val url = entity?.let { e -> listOf("fileUrl", "url", "path", "filePath").firstNotNullOfOrNull { e.str(it) } }
        rules.uploadBytes(url)?.let { return Reply(200, it.first, it.second) }
        val rows = if (entity != null) listOf(entity) else page(call, call.route.kind).first
        val text = rows.joinToString("\n") { e -> e.entrySet().filter { it.value.isJsonPrimitive }.joinToString(",") { it.value.asString } }
        return Reply(200, text.toByteArray(Charsets.UTF_8), "application/octet-stream")
    }

    companion object {
        val READS = setOf("get", "search", "query", "list", "find", "is", "check", "lookup", "count", "calculate", "export", "download")
        val DELETES = setOf("delete", "remove", "quit", "cancel")
        val UPDATES = setOf("update", "set", "edit", "bind", "unbind", "flag", "close", "open", "examine", "reply", "accept", "vote", "batch")
        val PAGING = setOf("skipCount", "maxResultCount", "skip", "take", "takeCount", "count", "maxUserId", "maxIdentityUserId")
        val SORTINGS = setOf("sorting", "sortingRule", "orderType", "sortType", "sortingTag")
        val KEYWORDS = setOf("filter", "keyword", "name", "topicName", "nickName", "companyName", "sponsorName", "organizationName")
        val POPULARITY = listOf("thumbsUpCount", "commentCount", "clickCount", "downloadCount", "viewCount", "fansCount", "answerCount")
        /** The order a route's numbered sortType (from 1) names: the college search's 免费优先 and 最新优先, the library's 浏览, 下载, 评分 and 最新优先. */
        val SORT_TYPES = mapOf(
            "getCollegeCourseList" to listOf("cost", "creationTime desc"),
            "getDocuments" to listOf("viewCount desc", "downloadCount desc", "rate desc", "creationTime desc"),
        )
        val PUBLIC = setOf(
            "sendVerificationCode", "registerLoginByPhone", "loginWechat", "loginWechatRegister", "getWechatAccessToken",
            "getWechatUserInfo", "checkQrcodeLogin", "setUserIp", "updateLatestActiveTime", "createUsingTracking",
        )
        val OWNED = setOf("comments", "documents", "events", "projects", "courses", "mediaFiles")
        val LOGIN_READS = setOf("checkDocumentDownload", "downloadDocument", "getOperationCouponLimit", "downloadCourseMaterial")
        val PRIVATE_READ = Regex("(?<!With)My|Mine|Collection|Attention|Unread|Message|Coupon|Draft|Learning|Viewed|Block|Permission|Register|Management")

        fun parseQuery(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, MutableList<String>>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                out.getOrPut(k) { mutableListOf() } += v
            }
            return out
        }
    }
}
