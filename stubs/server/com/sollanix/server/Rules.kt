// Backend stand-in: the hand-written stateful rules of the local replacement for the app's API
// server (accounts and tokens, likes, follows, collections, comments, coupons, messages, uploads,
// courses and H5 pages). Routes without a rule here are answered by Backend.generic.
package com.sollanix.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sollanix.application.bean.AnswerBean
import com.sollanix.application.bean.ArticleItem
import com.sollanix.application.bean.DynamicItem
import com.sollanix.application.bean.QuestionItem
import com.sollanix.application.bean.SSUEthicBean
import com.sollanix.application.bean.SSUOrgBean
import java.lang.reflect.Type
import java.net.URLConnection
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/** A required request argument that is missing. */
internal class MissingArgument(name: String) : RuntimeException(name)

/** The non-empty argument [name] (query or body); a missing one ends the request with a 400. */
internal fun ApiCall.need(name: String): String = arg(name) ?: throw MissingArgument(name)

/** Relations between a user and an entity (reactions, collections, attentions, ...), each a stored collection. */
internal class Social(private val store: EntityStore) {

    fun find(relation: String, userId: String?, entityId: String?): JsonObject? =
        if (userId == null || entityId == null) null
        else store.where(relation) { it.str("userId") == userId && it.str("entityId") == entityId }.firstOrNull()

    fun has(relation: String, userId: String?, entityId: String?): Boolean = find(relation, userId, entityId) != null

    /** Adds the relation; null when it already existed. */
    fun add(relation: String, userId: String, entityType: String?, entityId: String, extra: JsonObject? = null): JsonObject? {
        if (has(relation, userId, entityId)) return null
        val fields = extra?.deepCopy() ?: JsonObject()
        fields.addProperty("userId", userId)
        fields.addProperty("entityId", entityId)
        entityType?.let { fields.addProperty("entityType", it) }
        return store.create(relation, fields, userId)
    }

    fun remove(relation: String, userId: String?, entityId: String?): JsonObject? =
        find(relation, userId, entityId)?.let { store.delete(relation, it.str("id")) }

    /** The ids [userId] holds [relation] to, newest first. */
    fun targets(relation: String, userId: String?): List<String> =
        store.where(relation) { it.str("userId") == userId }.mapNotNull { it.str("entityId") }
}

/** Users, SMS codes, tokens, and the WeChat and QR login codes this server issued. */
internal class Accounts(private val store: EntityStore) {

    private val random = SecureRandom()
    private val codes = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val wechatCodes = ConcurrentHashMap<String, JsonObject>()
    private val wechatTokens = ConcurrentHashMap<String, JsonObject>()
    val qrKeys = ConcurrentHashMap<String, JsonObject>()

    init {
        // Seeded sessions let a run start logged in: {"token": "...", "userId": "..."}.
        store.all("sessions").forEach { s -> s.str("token")?.let { t -> s.str("userId")?.let { tokens[t] = it } } }
    }

    /**
     * Only the tokens map is consulted, so a token keeps working after the exp in its payload,
     * unlike a JWT check, which rejects a token once exp has passed; here it stops working only
     * through revoke or when its user is gone.
     */
    fun userOf(token: String?): String? = token?.let { tokens[it] }?.takeIf { store.get("users", it) != null }

    fun codeFor(phone: String): String? = codes[phone]

    fun issueCode(phone: String): String = String.format("%06d", random.nextInt(1_000_000)).also { codes[phone] = it }

    /** Uses up the code of [phone]; false when it is not the one issued. */
    fun checkCode(phone: String, code: String?): Boolean = code != null && codes.remove(phone, code)

    fun randomKey(bytes: Int = 18): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    /** A JWT-shaped token whose payload's "sub" is the user id, as JwtUtils reads it. */
    fun issueToken(userId: String): JsonObject {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString("""{"sub":"$userId","jti":"${randomKey(9)}","exp":${System.currentTimeMillis() / 1000 + 86400}}""".toByteArray())
        // The third part holds random bytes, whereas a JWT with alg none has an empty third part
        // and a signed one a signature computed over the first two; here the token is recognised
        // only by its entry in tokens.
        val token = "$header.$payload.${randomKey()}"
        tokens[token] = userId
        return JsonObject().apply {
            addProperty("access_token", token)
            addProperty("expires_in", 86400)
            addProperty("refresh_token", randomKey())
            addProperty("scope", "TrialGo")
            addProperty("token_type", "Bearer")
        }
    }

    fun revoke(userId: String) {
        tokens.entries.removeIf { it.value == userId }
    }

    /** The user with [phone], created on first login. */
    fun userByPhone(phone: String): JsonObject =
        store.where("users") { it.str("phoneNumber") == phone }.firstOrNull() ?: store.create("users", JsonObject().apply {
            addProperty("phoneNumber", phone)
            addProperty("userName", phone)
            addProperty("nickName", "用户" + phone.takeLast(4))
            addProperty("isActive", true)
            addProperty("documentCoupon", 5)
        }, null)

    fun issueWechatCode(nickname: String): String {
        val code = randomKey(12)
        wechatCodes[code] = JsonObject().apply {
            addProperty("openid", "o" + randomKey(12))
            // The unionid comes from a hash of the nickname, so two logins with the same nickname
            // share one unionid and a new nickname gives another, unlike WeChat, where the unionid
            // follows the person's account whatever its nickname.
            addProperty("unionid", "u" + Integer.toHexString(nickname.hashCode()))
            addProperty("nickname", nickname)
        }
        return code
    }

    /** Exchanges an issued WeChat code (once) for an access token; null for an unknown code. */
    fun wechatToken(code: String?): JsonObject? {
        // A code stays valid until its one exchange, however long that takes, unlike WeChat, whose
        // OAuth codes also lapse after five minutes unused; as with WeChat, a second exchange of
        // the same code fails.
        val identity = code?.let { wechatCodes.remove(it) } ?: return null
        val token = randomKey()
        // The token is kept without a time, so it never lapses although expires_in below says 7200
        // seconds, unlike WeChat, where the access token stops working once that time has passed.
        wechatTokens[token] = identity
        return identity.deepCopy().apply {
            addProperty("access_token", token)
            addProperty("expires_in", 7200)
            addProperty("refresh_token", randomKey())
            addProperty("scope", "snsapi_userinfo")
        }
    }

    fun wechatUser(token: String?, openid: String?): JsonObject? =
        token?.let { wechatTokens[it] }?.takeIf { it.str("openid") == openid }

    /** The 403 a disabled user gets on writes, with the lock time BaseViewModel shows. */
    fun disabledReply(userId: String?): Reply? {
        val user = store.get("users", userId) ?: return null
        if (user.get("isDisabled")?.asBoolean != true) return null
        return Reply.error(403, "IdentityUserDisableLockTime", "账号已被禁用", data = JsonObject().apply {
            addProperty("time", user.str("disableLockTime") ?: "")
        })
    }
}

/** The rules that need more than the generic store operations. */
internal class Rules(private val backend: Backend) {

    private val store get() = backend.store
    private val social get() = backend.social
    private val accounts get() = backend.accounts
    private val uploads = ConcurrentHashMap<String, Pair<ByteArray, String>>()
    private val seeded = CONTENT.flatMap { store.all(it) }.mapNotNull { it.str("id") }.toSet()

    init {
        // The seed's files (the update APK at its version's downUrl) are served under /files/ like uploads.
        store.settings.getAsJsonObject("files")?.entrySet()?.forEach { (name, data) ->
            uploads[name] = Base64.getDecoder().decode(data.asString) to (URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
        }
    }

    private fun json(call: ApiCall, source: JsonObject, type: Type = call.route.result) =
        Reply.json(backend.renderer(call).conform(source, type))

    private fun ok(call: ApiCall, source: JsonObject = JsonObject()) =
        backend.result(call, call.route.result, source, call.route.kind, true).let { Reply.json(it) }

    private fun me(call: ApiCall): JsonObject? = store.get("users", call.userId)

    private fun invalid(message: String) = Reply.error(400, "Volo.Abp.Validation", message, message)

    /** Bytes and content type of an upload this server stored under [url]. */
    fun uploadBytes(url: String?): Pair<ByteArray, String>? = url?.substringAfter("/files/", "")?.let { uploads[it] }

    /** Non-API paths: uploaded files, H5 pages, and the WeChat / QR pages that issue login codes. */
    fun page(path: String, query: Map<String, List<String>>): Reply? {
        fun queryValue(name: String) = query[name]?.firstOrNull()
        return when {
            path.startsWith("/files/") -> uploads[path.removePrefix("/files/")]?.let { Reply(200, it.first, it.second) }
                ?: Reply.error(404, "NotFound", "No file")
            // Media by stored path, as MediaUtils.buildMediaUrl asks for it (image-by-path, video-by-path).
            path.startsWith("/api/file-management/media-files-public/") -> uploads[queryValue("filePath") ?: ""]?.let { Reply(200, it.first, it.second) }
                ?: Reply.error(404, "NotFound", "No file")
            path.startsWith("/layout/") -> Reply(200, h5(path.removePrefix("/layout/"), queryValue("id") ?: queryValue("val")).toByteArray(), "text/html;charset=UTF-8")
            // The code comes back in a JSON body and the nickname query argument names the user,
            // unlike WeChat's authorize page, which asks the user to consent and then redirects to
            // the redirect_uri with the code and state in its query.
            path == "/connect/oauth2/authorize" ->
                Reply.json(JsonObject().apply { addProperty("code", accounts.issueWechatCode(queryValue("nickname") ?: "微信用户")) })
            path == "/qrconnect" -> {
                val key = accounts.randomKey()
                accounts.qrKeys[key] = JsonObject().apply { addProperty("state", "waiting"); addProperty("issued", System.currentTimeMillis()) }
                Reply.json(JsonObject().apply { addProperty("loginKey", key) })
            }
            path == "/qrconnect/state" -> accounts.qrKeys[queryValue("loginKey") ?: ""]?.let { Reply.json(it) }
                ?: Reply.error(404, "NotFound", "No such login key")
            else -> null
        }
    }

    /** An H5 page: a seeded page by name, or the entity [id] shown as title and content. */
    private fun h5(name: String, id: String?): String {
        val pages = store.settings.getAsJsonObject("h5Pages") ?: JsonObject()
        pages.str(name)?.let { return it }
        val e = store.locate(id)?.second ?: store.where("topics") { it.str("name") == id }.firstOrNull()
        val title = e?.let { it.str("title") ?: it.str("name") ?: it.str("nickName") } ?: name
        val text = e?.let { it.str("content") ?: it.str("introduction") ?: it.str("description") } ?: ""
        return "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><div>$text</div></body></html>"
    }

    /** The rule for [call], if it has one; a missing required argument answers 400. */
    fun handle(call: ApiCall): Reply? = try {
        rule(call)
    } catch (e: MissingArgument) {
        Reply.error(400, "Volo.Abp.Validation", "缺少参数 ${e.message}", "${e.message} 不能为空")
    }

    private fun rule(call: ApiCall): Reply? {
        return when (call.name) {
            // Accounts
            "sendVerificationCode" -> {
                val phone = call.arg("phoneNumber")
                if (phone == null || !phone.matches(Regex("1\\d{10}"))) invalid("请输入正确的手机号")
                else {
                    accounts.issueCode(phone)
                    json(call, JsonObject().apply { addProperty("result", 1); addProperty("description", "验证码已发送") })
                }
            }
            "registerLoginByPhone", "loginWechatRegister" -> {
                val phone = call.arg("phoneNumber") ?: ""
                if (!accounts.checkCode(phone, call.arg("verificationCode"))) {
                    Reply.error(403, "Membership:VerificationCodeError", "验证码错误或已过期")
                } else {
                    val user = accounts.userByPhone(phone)
                    val wechat = call.name == "loginWechatRegister"
                    accounts.disabledReply(user.str("id"))?.let { return it }
                    if (wechat) {
                        call.arg("unionId")?.let { user.addProperty("unionId", it) }
                        call.arg("nickName")?.let { user.addProperty("nickName", it) }
                        call.arg("avatar")?.let { user.addProperty("avatar", it) }
                    }
                    json(call, JsonObject().apply {
                        addProperty("result", 1)
                        addProperty("description", "登录成功")
                        add("token", accounts.issueToken(user.str("id")!!))
                        addProperty("isWechatLogin", wechat)
                    })
                }
            }
            "getWechatAccessToken" -> Reply.json(accounts.wechatToken(call.queryValue("code"))
                ?: JsonObject().apply { addProperty("errcode", 40029); addProperty("errmsg", "invalid code") })
            "getWechatUserInfo" -> Reply.json(accounts.wechatUser(call.queryValue("accessToken"), call.queryValue("openid"))?.let {
                // headimgurl is always empty here, unlike WeChat's user info, which gives the URL
                // of the user's avatar.
                it.deepCopy().apply { addProperty("headimgurl", ""); addProperty("sex", 0) }
            } ?: JsonObject().apply { addProperty("errcode", 40001); addProperty("errmsg", "invalid credential") })
            "loginWechat" -> {
                val user = call.arg("unionId")?.let { u -> store.where("users") { it.str("unionId") == u }.firstOrNull() }
                json(call, JsonObject().apply {
                    addProperty("isBind", user != null)
                    user?.let { add("token", accounts.issueToken(it.str("id")!!)) }
                })
            }
            "checkQrcodeLogin", "loginByQrcode" -> {
                val key = accounts.qrKeys[call.queryValue("loginKey") ?: ""]
                val fresh = key != null && System.currentTimeMillis() - key.num("issued").toLong() < 5 * 60_000 && key.str("state") != "confirmed"
                when {
                    !fresh -> Reply.error(403, "Membership:QrcodeExpired", "二维码已失效，请刷新后重试")
                    call.name == "checkQrcodeLogin" -> { key!!.addProperty("state", "scanned"); ok(call, JsonObject().apply { addProperty("success", true) }) }
                    else -> {
                        key!!.addProperty("state", "confirmed")
                        key.add("token", accounts.issueToken(call.userId!!))
                        ok(call, JsonObject().apply { addProperty("success", true) })
                    }
                }
            }
            "setUserIp", "updateLatestActiveTime" -> {
                // The app sends its stored token as "Bearer <token>"; one this server does not know has expired.
                val user = store.get("users", accounts.userOf(call.queryValue("token")?.removePrefix("Bearer ")) ?: call.userId)
                    ?: return Reply.error(401, "Unauthorized", "登录已过期，请重新登录")
                user.addProperty("ipAddress", call.headers["x-forwarded-for"] ?: "127.0.0.1")
                user.addProperty("latestActiveTime", nowIso())
                Reply.json(JsonObject().apply { addProperty("success", true); addProperty("message", "") })
            }
            "getUserInfo" -> store.get("users", call.queryValue("userId") ?: call.userId)?.let { json(call, it) }
                ?: if (call.queryValue("userId") == null) Reply.error(401, "Unauthorized", "请先登录") else Reply.error(403, "TrialGo:ResourceNotFound", "用户不存在")
            "getUserDetail", "getUserStatistics" -> {
                val id = call.queryValue("userId") ?: call.userId
                val user = store.get("users", id)
                if (user == null) Reply.error(403, "TrialGo:ResourceNotFound", "用户不存在")
                else json(call, JsonObject().apply {
                    add("user", user)
                    addProperty("isAttention", social.has("attentions", call.userId, id))
                    addProperty("attentionsCount", social.targets("attentions", id).size)
                    addProperty("fansCount", store.where("attentions") { it.str("entityId") == id }.size)
                    addProperty("thumbsUpCount", CONTENT.sumOf { k -> store.where(k) { it.str("creatorId") == id }.sumOf { it.num("thumbsUpCount") } }.toInt())
                    addProperty("messageCount", unread(id, null).size)
                    addProperty("draftsCount", store.where("articles") { it.str("creatorId") == id && it.num("publishStatus") == 0.0 }.size)
                    addProperty("isHasMessageButBlocked", store.where("messages") { it.str("receiverId") == id && social.has("blockTypes", id, it.str("actionType")) }.isNotEmpty())
                })
            }
            "setOccupationLabel" -> me(call)!!.let { u ->
                u.addProperty("occupationLabelText", call.queryValue("occupationLabel") ?: "")
                u.addProperty("occupationLabelValue", call.queryValue("occupationLabelValue") ?: "")
                ok(call, u)
            }
            "createCancellation" -> me(call)!!.let { u ->
                // The account stays usable for 30 days after the application, as the app tells the user.
                u.addProperty("cancellationApplyDate", nowIso())
                ok(call, JsonObject().apply { addProperty("success", true) })
            }
            "cancellationStatus" -> me(call)!!.let { u ->
                json(call, JsonObject().apply {
                    addProperty("success", true)
                    addProperty("isApply", u.has("cancellationApplyDate"))
                    addProperty("applyDate", u.str("cancellationApplyDate"))
                })
            }
            "getUpgradeVersion" -> {
                val current = call.queryValue("versionCode")?.toIntOrNull() ?: 0
                val newer = store.all("versions").filter { it.num("versionCode") > current }.sortedByDescending { it.num("versionCode") }
                val latest = newer.firstOrNull() ?: store.all("versions").maxByOrNull { it.num("versionCode") } ?: JsonObject()
                json(call, latest.deepCopy().apply {
                    str("downUrl")?.takeIf { it.isNotEmpty() && !it.contains("://") }?.let { addProperty("downUrl", backend.baseUrl + it) }
                    addProperty("isNeedUpdate", newer.isNotEmpty())
                    addProperty("isMandatoryUpdate", newer.any { it.get("isMandatory")?.asBoolean == true })
                })
            }
            "getJobTabSettings" -> json(call, store.settings.getAsJsonObject("jobTabSettings") ?: JsonObject())

            // Certification: a registration with an organisation, approved by its managers
            "registerOrganizationUser" -> {
                val org = store.locate(call.need("organizationId"))?.second
                if (org == null) Reply.error(403, "TrialGo:ResourceNotFound", "机构或企业不存在")
                else {
                    val user = me(call)!!
                    store.where("orgRegisters") { it.str("identityUserId") == call.userId && it.str("organizationId") == org.str("id") }
                        .forEach { store.delete("orgRegisters", it.str("id")) }
                    json(call, store.create("orgRegisters", call.fields().apply {
                        addProperty("identityUserId", call.userId)
                        addProperty("identityUserName", user.str("userName"))
                        addProperty("identityUserNickName", user.str("nickName"))
                        addProperty("phoneNumber", user.str("phoneNumber"))
                        addProperty("organizationName", org.str("name"))
                        addProperty("type", org.str("type"))
                        addProperty("approvalState", 0)
                        addProperty("approvalStateText", "待审核")
                        addProperty("applicationTime", nowIso())
                        addProperty("success", true)
                    }, call.userId))
                }
            }
            // Institutions and companies are stored apart; the type the app asks for names the collection.
            "lookupOrganizations" -> list(call, store.all(if (call.queryValue("type") == "Company") "companies" else "studysites").toList())
            // Rankings. The company list's businessType is its tab: 1 申办方 (the sponsors), 0 供应商 (every other company);
            // a serviceType keeps the companies that offer a service of that type.
            "getCompanyLeaderboards" -> list(without(call, "businessType"), store.where("companies") { c ->
                (c.num("businessType") == 1.0) == (call.queryValue("businessType") == "1") && call.queryValue("serviceType").let { type ->
                    type == null || store.where("services") { it.str("companyId") == c.str("id") && it.str("serviceType") == type }.isNotEmpty() } })
            // industry=cdeProjectCount is the 按试验数 order (most trials first); without it the lists go by heat.
            "getStudysiteLeaderboards", "getInvestigatorLeaderboards" -> list(ApiCall(call.route,
                call.query - "industry" + ("sorting" to listOf(call.queryValue("industry")?.let { "$it desc" } ?: "hot")), call.body, call.parts, call.userId, call.headers),
                store.all(call.route.kind).toList())
            "getMyActivities" -> {
                // createUserId=true asks for the caller's own events; it is a flag, not an id to match.
                val org = call.queryValue("organizationId")
                val items = store.where("events") { if (org != null) it.str("organizationId") == org else it.str("creatorId") == call.userId }
                Reply.json(backend.renderList(call, call.route.result, call.route.kind, items, items.size))
            }
            "getOrganizationRegistersByUserId" -> list(call, store.where("orgRegisters") { it.str("identityUserId") == (call.queryValue("userId") ?: call.userId) })
            "getOrganizationUserRegisterList" -> list(call, store.where("orgRegisters") {
                it.str("organizationId") == call.queryValue("organizationId") && (call.queryValue("approvalStatus") == null || sameValue(it.get("approvalState"), call.queryValue("approvalStatus")!!))
            })
            "updateOrganizationUserRegister" -> {
                val reg = store.update("orgRegisters", call.need("id"), call.fields())
                if (reg == null) Reply.error(403, "TrialGo:ResourceNotFound", "认证申请不存在")
                else {
                    val state = reg.num("approvalState").toInt()
                    reg.addProperty("approvalStateText", when (state) { 1 -> "已通过"; 2 -> "未通过"; 3 -> "已取消认证"; else -> "待审核" })
                    reg.addProperty("approverId", call.userId)
                    reg.addProperty("approverName", me(call)?.str("nickName"))
                    store.get("users", reg.str("identityUserId"))?.let { u ->
                        val approved = store.where("orgRegisters") { it.str("identityUserId") == u.str("id") && it.num("approvalState") == 1.0 }
                        u.addProperty("isCertificated", approved.isNotEmpty())
                        approved.firstOrNull()?.let {
                            u.addProperty("organizationId", it.str("organizationId"))
                            u.addProperty("certificationType", it.str("type"))
                            u.addProperty("latestCertificationInfo", listOfNotNull(it.str("organizationName"), it.str("fullName")).joinToString(" "))
                        }
                    }
                    json(call, reg)
                }
            }
            // A device's push registration (JPush's rId) for a user; the logout removes the user's.
            "registerJiguangUser" -> ok(call, store.create("pushRegistrations", call.fields(), call.userId))
            "deleteUserRegistrationsByUserId" -> {
                val id = call.queryValue("userId") ?: call.userId
                store.where("pushRegistrations") { it.str("userId") == id }.forEach { store.delete("pushRegistrations", it.str("id")) }
                ok(call)
            }
            "checkOrganizationUserCertificationStatus" -> Reply.json(JsonPrimitive(store.where("orgRegisters") {
                it.str("identityUserId") == call.userId && it.str("organizationId") == call.queryValue("organizationId") && it.num("approvalState") == 1.0
            }.isNotEmpty()))

            // Tools: each approved member holds the tools its managers granted (seed "toolPermissions" lists them by org type)
            "getUserOrgPermissionStates" -> me(call)!!.let { u ->
                val regs = store.where("orgRegisters") { it.str("identityUserId") == call.userId && it.num("approvalState") == 1.0 }
                val out = u.deepCopy()
                for ((kind, prefix, wanted) in listOf(Triple("studysites", "studysite", call.queryValue("studysiteId")), Triple("companies", "company", call.queryValue("companyId")))) {
                    val orgs = regs.mapNotNull { store.get(kind, it.str("organizationId")) }
                    val org = orgs.firstOrNull { it.str("id") == wanted } ?: orgs.firstOrNull()
                    val reg = regs.firstOrNull { it.str("organizationId") == org?.str("id") }
                    // A site's unReadProjectCount: the intention surveys it received that still wait for its reply.
                    out.add("${prefix}Dtos", JsonArray().apply { orgs.forEach { o -> add(o.deepCopy().apply {
                        addProperty("unReadProjectCount", store.where("surveyRecords") { it.str("studysiteId") == o.str("id") && it.num("type") == 1.0 && it.num("state") == 1.0 }.size)
                    }) } })
                    out.add("${prefix}PermissionStates", JsonArray().apply {
                        toolGroups(org?.str("type"), granted(reg)).map { it.asJsonObject }.forEach { g ->
                            val held = JsonArray().apply { g.getAsJsonArray("children").filter { it.asJsonObject.get("granted").asBoolean }.forEach { add(it) } }
                            if (!held.isEmpty) add(g.apply { add("children", held) })
                        }
                    })
                    out.add("${prefix}MessageStates", org?.let { o -> JsonObject().apply {
                        addProperty("organizationContactId", store.where("contacts") { it.str("organizationId") == o.str("id") && it.str("organizationUserId") == call.userId }.firstOrNull()?.str("id"))
                        addProperty("investigatorId", store.where("investigators") { it.str("studysiteId") == o.str("id") && it.str("identityUserId") == call.userId }.firstOrNull()?.str("id"))
                        addProperty("organizationType", o.str("type"))
                        addProperty("organizationMessageType", o.str("type"))
                        addProperty("allC2CUnreadMsgNum", 0)
                    } })
                }
                json(call, out)
            }
            "getOrganizationUsersWithManagement" -> {
                val org = store.locate(call.queryValue("id"))?.second
                val members = store.where("orgRegisters") { it.str("organizationId") == call.queryValue("id") && it.num("approvalState") == 1.0 }
                    .map { r -> r.deepCopy().apply { add("permissionStates", JsonArray().apply { toolGroups(org?.str("type"), granted(r)).forEach { g -> addAll(g.asJsonObject.getAsJsonArray("children")) } }) } }
                val (pageItems, total) = backend.page(call, "orgRegisters", members)
                json(call, JsonObject().apply {
                    add("items", JsonArray().apply { pageItems.forEach { add(it) } })
                    addProperty("totalCount", total)
                    addProperty("managerName", members.filter { it.get("isManager")?.asBoolean == true }.joinToString("、") { it.str("identityUserNickName") ?: "" })
                })
            }
            "updateOrganizationUserPermissions" -> {
                val mine = store.where("orgRegisters") { it.str("identityUserId") == call.userId && it.str("organizationId") == call.queryValue("organizationId") && it.num("approvalState") == 1.0 }.firstOrNull()
                val reg = store.where("orgRegisters") { it.str("identityUserId") == call.queryValue("identityUserId") && it.str("organizationId") == call.queryValue("organizationId") && it.num("approvalState") == 1.0 }.firstOrNull()
                when {
                    mine == null || granted(mine).none { it.endsWith(".PersonnelManagement") || it.endsWith(".PermissionManagement") } -> Reply.error(403, "Volo.Authorization:010001", "无权设置成员权限")
                    reg == null -> Reply.error(403, "TrialGo:ResourceNotFound", "该成员未认证")
                    else -> { reg.add("permissions", call.body as? JsonArray ?: JsonArray()); ok(call, JsonObject().apply { addProperty("success", true) }) }
                }
            }
            // The members a contact may be bound to: the organisation's approved registrations, each under its user's id (which a
            // contact's organizationUserId names), with the contact it is bound to (boundIdentity: 0 企业, 2 机构, 3 伦理联系人).
            "getOrganizationUsersWithContact" -> list(without(call, "id"), store.where("orgRegisters") { it.str("organizationId") == call.queryValue("id") && it.num("approvalState") == 1.0 }
                .map { r -> r.deepCopy().apply {
                    val bound = store.where("contacts") { it.str("organizationId") == r.str("organizationId") && it.str("organizationUserId") == r.str("identityUserId") }.firstOrNull()
                    addProperty("id", r.str("identityUserId")); addProperty("organizationType", r.str("type")); addProperty("boundName", bound?.str("name"))
                    addProperty("boundIdentity", if (bound?.str("type") == "Company") 0 else if (bound?.str("department") == "Ethics") 3 else 2)
                } })
            // A contact bound to a member is 已入驻 and shows the member's name and phone; unbinding clears them.
            "bindContactToOrganizationUser", "unbindContactFromOrganizationUser" -> {
                val user = if (call.name.startsWith("bind")) store.get("users", call.need("organizationUserId")) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "用户不存在") else null
                store.update("contacts", call.need("id"), JsonObject().apply {
                    addProperty("isBound", user != null); addProperty("organizationUserId", user?.str("id"))
                    addProperty("organizationUserNickName", user?.str("nickName")); addProperty("organizationUserPhoneNumber", user?.str("phoneNumber"))
                    addProperty("organizationUserAvatar", user?.str("avatar"))
                })?.let { ok(call, it) } ?: Reply.error(403, "TrialGo:ResourceNotFound", "联系人不存在")
            }

            // Ethics meetings: the dates of the rules sent (see meetingDates); a new rule is given its id here.
            "calculateMeetingDateByRules" -> ethicRules(call.bodyObj().getAsJsonArray("addEthicalRules")).let { rules ->
                json(call, JsonObject().apply {
                    addProperty("studysiteId", call.arg("studysiteId"))
                    add("meetingDates", meetingDates(rules))
                    add("addEthicalRules", JsonArray().apply { rules.forEach { add(it) } })
                })
            }
            // The rules saved are the institution's studysiteEcRules; a removed one ends at its expirationDate.
            "updateStudysiteEthics" -> { call.bodyObj().let { e ->
                val rules = ethicRules(e.getAsJsonArray("addEthicalRules"))
                e.getAsJsonArray("removeRules")?.map { it.asJsonObject }?.forEach { r ->
                    rules.firstOrNull { it.str("id") == r.str("ruleId") }?.addProperty("expirationDate", r.str("expirationDate"))
                }
                e.add("studysiteEcRules", JsonArray().apply { rules.forEach { add(it) } })
            }; null }
            "getEthicsMeetingDates" -> store.get("studysites", call.need("id"))?.let { site -> json(call, site.deepCopy().apply {
                add("meetingDateDtos", meetingDates(site.getAsJsonArray("studysiteEcRules")?.map { it.asJsonObject } ?: emptyList()))
            }) } ?: Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")

            "getSmoStatistics" -> {
                val smos = store.where("smos") { it.str("studysiteId") == call.queryValue("studysiteId") && containsText(it.get("companyName"), call.queryValue("name") ?: "") }
                fun flag(e: JsonObject, name: String) = e.get(name)?.asBoolean == true
                json(call, JsonObject().apply {
                    addProperty("preferredSMOCount", smos.count { flag(it, "isPreferred") && !flag(it, "isShield") })
                    addProperty("cooperateSMOCount", smos.count { !flag(it, "isPreferred") && !flag(it, "isShield") })
                    addProperty("shieldSMOCount", smos.count { flag(it, "isShield") })
                })
            }
            // Companies an institution may take as preferred SMOs, by name, each under its companyId.
            "getOptimizeCompanyList" -> list(call, store.all("companies").map { c -> c.deepCopy().apply { addProperty("companyId", c.str("id")) } })
            // Each company picked becomes a preferred SMO of the institution (one it already holds is preferred again).
            "createSmo" -> {
                val siteId = call.need("studysiteId")
                (call.bodyObj().getAsJsonArray("companyIds") ?: JsonArray()).mapNotNull { store.get("companies", it.asString) }.forEach { c ->
                    val fields = JsonObject().apply { addProperty("isPreferred", true); addProperty("isShield", false); addProperty("remarks", call.bodyObj().str("remarks")) }
                    store.where("smos") { it.str("studysiteId") == siteId && it.str("companyId") == c.str("id") }.firstOrNull()?.let { store.update("smos", it.str("id"), fields) }
                        ?: store.create("smos", fields.apply {
                            addProperty("studysiteId", siteId); addProperty("companyId", c.str("id")); addProperty("companyName", c.str("name"))
                            addProperty("companyLogo", c.str("logo")); addProperty("isStudysiteAffirm", true)
                        }, call.userId)
                }
                ok(call, JsonObject().apply { addProperty("success", true) })
            }
            // 管理机构优选SMO's drag: the SMOs sent take, in the order sent, the places they held among their site's SMOs in sort
            // order (the others keep theirs), and the site's SMOs are numbered anew.
            "batchMoveSmos" -> {
                val ids = (call.body as? JsonArray)?.map { it.asString }?.distinct() ?: emptyList()
                val site = store.get("smos", ids.firstOrNull())?.let { s -> store.where("smos") { it.str("studysiteId") == s.str("studysiteId") } }
                    .orEmpty().sortedBy { it.num("sort") }.toMutableList()
                val sent = ids.mapNotNull { id -> site.firstOrNull { it.str("id") == id } }
                site.indices.filter { site[it].str("id") in ids }.forEachIndexed { n, i -> site[i] = sent[n] }
                site.forEachIndexed { n, e -> e.addProperty("sort", n) }
                ok(call, JsonObject().apply { addProperty("success", true) })
            }
            // 合作SMO's 筛选: isAffirm picks the SMOs whose isStudysiteAffirm it is (机构已认定 or 机构未认定).
            "getSmos" -> list(without(call, "isAffirm"), store.where("smos") { smo ->
                call.queryValue("isAffirm").let { it == null || (smo.str("isStudysiteAffirm") == "true") == it.toBoolean() } })
            // 添加认定/取消认定: the isAffirm sent is the SMO's isStudysiteAffirm.
            "setSmoStudysiteAffirm" -> store.update("smos", call.need("id"), JsonObject().apply {
                addProperty("isStudysiteAffirm", call.need("isAffirm").toBoolean()) })?.let { ok(call, it) }

            // A company service's organisations: the studysites its serviceStudysiteIds name
            "getServiceStudysiteStatistics" -> {
                val sites = serviceSites(call)
                json(call, JsonObject().apply {
                    add("regionStatistics", JsonObject().apply {
                        addProperty("count", sites.size)
                        add("cdeProjectStageDtos", JsonArray().apply { sites.groupBy { it.str("provinceName") }.forEach { (name, group) ->
                            add(JsonObject().apply { addProperty("cdeProjectStageName", name); addProperty("cdeProjectStageCount", group.size) }) } })
                    })
                    add("serviceStudysites", JsonObject().apply {
                        addProperty("totalCount", sites.size)
                        add("items", JsonArray().apply { sites.forEach { add(cooperation(it)) } })
                    })
                })
            }
            "getServiceStudysitePagedList" -> serviceSites(call).filter { containsText(it.get("name"), call.queryValue("keyword") ?: "") }.map { cooperation(it) }
                .let { Reply.json(backend.renderList(call, call.route.result, call.route.kind, it, it.size)) }

            // Circles
            "joinCircle", "quitCircle" -> {
                val circle = store.get("circles", call.need("circleId"))
                if (circle == null) Reply.error(403, "TrialGo:ResourceNotFound", "圈子不存在")
                else {
                    if (call.name == "joinCircle") social.add("circleMembers", call.userId!!, "Circle", circle.str("id")!!)
                    else social.remove("circleMembers", call.userId, circle.str("id"))
                    circle.addProperty("userCount", store.where("circleMembers") { it.str("entityId") == circle.str("id") }.size + circle.num("baseUserCount").toInt())
                    ok(call, JsonObject().apply { addProperty("success", true) })
                }
            }
            "getJoinedCirclesPagedList" -> list(call, social.targets("circleMembers", call.userId).mapNotNull { store.get("circles", it) })

            // Reactions, collections, attentions, remarks, complaints
            "addReaction" -> {
                val id = call.need("entityId")
                if (target(id) == null) Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                else {
                    social.add("reactions", call.userId!!, call.queryValue("entityType"), id)?.let {
                        target(id)?.bump("thumbsUpCount", 1)
                        notify(call, id, "Reaction", "赞了你的内容")
                        taskReward(call, "reactions", id)
                    }
                    Reply.json(JsonPrimitive(id))
                }
            }
            "removeReaction" -> {
                val id = call.need("entityId")
                social.remove("reactions", call.userId, id)?.let { target(id)?.bump("thumbsUpCount", -1) }
                Reply.json(JsonPrimitive(id))
            }
            // An answer is collected as its question's child (entityId the question, entityChildId the answer).
            "createCollection" -> {
                val id = call.arg("entityChildId") ?: call.arg("entityId") ?: ""
                if (target(id) == null) Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                else {
                    val rel = social.add("collections", call.userId!!, call.arg("entityType"), id, call.bodyObj())
                        ?: social.find("collections", call.userId, id)!!
                    if (rel.str("notified") == null) { rel.addProperty("notified", "1"); notify(call, id, "Collection", "收藏了你的内容") }
                    // The answer names the entityId posted (the question's, for an answer), which CollectView matches.
                    json(call, rel.deepCopy().apply { addProperty("entityId", call.arg("entityId")) })
                }
            }
            "deleteCollection" -> {
                social.remove("collections", call.userId, call.queryValue("entityChildId") ?: call.queryValue("entityId"))
                Reply.json(JsonPrimitive(call.queryValue("entityId") ?: ""))
            }
            "createAttentionWithCheck" -> follow(call, call.arg("entityType"), call.arg("entityId") ?: "")
                ?.let { json(call, it) } ?: invalid("不能关注自己或不存在的对象")
            "batchCreateAttentions" -> {
                val ids = call.bodyObj().getAsJsonArray("entityIds")?.map { it.asString } ?: emptyList()
                val done = ids.mapNotNull { id -> follow(call, call.arg("entityType"), id)?.let { id to it } }
                json(call, JsonObject().apply {
                    addProperty("successCount", done.size)
                    add("successDtos", JsonArray().apply { done.forEach { add(it.second) } })
                    add("failedEntityIds", JsonArray().apply { ids.filter { id -> done.none { it.first == id } }.forEach { add(it) } })
                })
            }
            "deleteAttention" -> {
                val id = call.queryValue("entityId")
                social.remove("attentions", call.userId, id)?.let {
                    target(id)?.bump("fansCount", -1)
                    me(call)?.bump("attentionsCount", -1)
                }
                Reply.noContent()
            }
            "createOrUpdateRemark" -> {
                val id = call.arg("entityId") ?: ""
                val rel = social.find("remarks", call.userId, id) ?: social.add("remarks", call.userId!!, call.arg("entityType"), id)!!
                rel.addProperty("remark", call.arg("remark") ?: "")
                json(call, rel)
            }
            "createComplaint", "createUserComplaint", "createAccusation" -> {
                val id = call.arg("entityId") ?: call.arg("userId") ?: ""
                val relation = if (call.name == "createAccusation") "accusations" else "complaints"
                val rel = social.add(relation, call.userId!!, call.arg("entityType") ?: call.name, id, call.bodyObj().apply {
                    addProperty("processingStatus", 0)
                    addProperty("phoneNumber", me(call)?.str("phoneNumber"))
                })
                when {
                    rel == null && call.name == "createAccusation" -> Reply.error(403, "CmsKit:Accusations:AccusationAlreadyExist", "您已经举报过了")
                    call.name == "createAccusation" -> Reply.json(JsonPrimitive(true))
                    else -> json(call, rel ?: social.find(relation, call.userId, id)!!)
                }
            }
            "getUserComplaintState" -> Reply.json(JsonObject().apply {
                addProperty("success", social.has("complaints", call.userId, call.queryValue("userId")))
            })

            // Comments
            "createComment" -> {
                val id = call.need("entityId")
                if (target(id) == null) Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                else {
                    val comment = store.create("comments", call.bodyObj().apply {
                        addProperty("entityType", call.queryValue("entityType"))
                        addProperty("entityId", id)
                        addProperty("ipRegion", me(call)?.str("ipRegion"))
                    }, call.userId)
                    target(id)?.bump("commentCount", 1)
                    notify(call, id, "Comment", comment.str("text") ?: "", comment)
                    json(call, comment)
                }
            }
            "deleteComment" -> {
                val comment = store.get("comments", call.queryValue("commentId"))
                when {
                    comment == null -> Reply.error(403, "TrialGo:ResourceNotFound", "评论不存在")
                    comment.str("creatorId") != call.userId -> Reply.error(403, "Forbidden", "只能删除自己的评论")
                    else -> {
                        store.delete("comments", comment.str("id"))
                        target(comment.str("entityId"))?.bump("commentCount", -1)
                        Reply.json(JsonPrimitive(comment.str("id")))
                    }
                }
            }
            "getComments" -> list(call, store.where("comments") { it.str("repliedCommentId").isNullOrEmpty() })
            "createAnswer" -> {
                val question = store.get("questions", call.arg("questionId"))
                if (question == null) Reply.error(403, "TrialGo:ResourceNotFound", "问题不存在")
                else {
                    val answer = store.create("answers", call.fields().apply { addProperty("isAccepted", false) }, call.userId)
                    question.bump("answerCount", 1)
                    notify(call, question.str("id"), "Answer", answer.str("content") ?: "")
                    json(call, answer)
                }
            }
            "acceptAnswer" -> {
                val answer = store.get("answers", call.queryValue("id"))
                val question = store.get("questions", answer?.str("questionId"))
                when {
                    answer == null || question == null -> Reply.error(403, "TrialGo:ResourceNotFound", "回答不存在")
                    question.str("creatorId") != call.userId -> Reply.error(403, "Forbidden", "只有提问者可以采纳")
                    else -> {
                        answer.addProperty("isAccepted", true)
                        question.addProperty("hasAcceptedAnswer", true)
                        Reply.json(JsonPrimitive(answer.str("id")))
                    }
                }
            }
            "getAnswers" -> list(call, store.where("answers") { call.queryValue("onlyMine") != "true" || it.str("creatorId") == call.userId })
            // The questions that name the company or institution id in their companies list, each as its OrgQuestionItem row.
            "getOrgQuestionAndAnswer" -> {
                val id = call.need("id")
                list(without(call, "id"), store.where("questions") { q -> q.getAsJsonArray("companies")?.any { (it as? JsonObject)?.str("id") == id } == true }
                    .map { q -> JsonObject().apply { add("commonItem", q); addProperty("creationTime", q.str("creationTime")) } })
            }

            // Lists built from relations
            "getCollectionArticleList" -> list(call, collected(call, "articles"))
            "getCollectionAnswerList" -> list(call, collected(call, "answers"))
            "getCollectionQuestionList" -> list(call, collected(call, "questions"))
            "getFans" -> list(without(call, "userId"), store.where("attentions") { it.str("entityId") == call.queryValue("userId") }
                .mapNotNull { store.get("users", it.str("userId")) })
            "getUserFollowList" -> list(without(call, "id"), followed(call, "users"))
            "getOrgFollowList" -> list(without(call, "id"), followed(call, "studysites"))
            "getCompanyFollowList" -> list(without(call, "id"), followed(call, "companies"))
            "getAttentionTotal" -> json(call, JsonObject().apply {
                addProperty("userCount", followedOf(call.userId, "users").size)
                addProperty("studysiteCount", followedOf(call.userId, "studysites").size)
                addProperty("companyCount", followedOf(call.userId, "companies").size)
            })
            "getAttentionContentList" -> {
                val followed = social.targets("attentions", call.userId).toSet()
                list(call, content().filter { it.str("creatorId") in followed })
            }
            "getRecommendList", "getRecommendQuestions" -> list(call, content().filter {
                call.name == "getRecommendList" || store.get("questions", it.str("id")) != null
            }, hot = true)
            // The users the Home 关注 tab recommends: anyone but the caller.
            "getRecommendUserList" -> list(call, store.where("users") { it.str("id") != call.userId })
            "getUserContents" -> {
                val type = call.queryValue("type")?.toIntOrNull()
                list(call, content().filter { it.str("creatorId") == call.queryValue("userId") && (type == null || feedType(it) == type) })
            }
            "getJobSearchTopicList" -> {
                val group = call.queryValue("topicGroups")
                val names = store.where("topics") { group == null || sameValue(it.get("topicGroups"), group) }.mapNotNull { it.str("name") }
                list(call, content().filter { e -> names.any { containsText(e.get("topics"), it) } })
            }
            "getTopicContents" -> {
                val topic = store.where("topics") { it.str("name") == call.queryValue("topicName") }.firstOrNull()
                val items = content().filter { e -> topic != null && containsText(e.get("topics"), topic.str("name")!!) }
                // Rule 0 (热门) lists the most liked first, 1 (最新) the newest first, as TopicContentFragment's tabs send them.
                val sorted = if (call.queryValue("sortingRule") == "1") items else items.sortedByDescending { it.num("thumbsUpCount") }
                val (pageItems, total) = backend.page(call, "articles", sorted, keepOrder = true)
                json(call, JsonObject().apply {
                    add("topic", topic)
                    addProperty("articlesCount", items.count { store.get("articles", it.str("id")) != null })
                    addProperty("ideasCount", items.count { store.get("ideas", it.str("id")) != null })
                    add("hottestAndNewestResults", JsonObject().apply {
                        add("items", JsonArray().apply { pageItems.forEach { add(it) } })
                        addProperty("totalCount", total)
                    })
                })
            }
            // Each session with its state by the clock (0 to come, 1 on now, 2 over) and the caller's registration; the
            // history lists (eventListQueryType 2, 3) hold the sessions over, the caller's registrations (1) the others;
            // a minStartTime (the 活动 list's, the start of today) leaves out the sessions that began before its day (a
            // published event's start is its first session's).
            "getSessions", "getSessionsWithMyRegistrations" -> list(call, (if (call.queryValue("isMyRegistrated") == "true") {
                social.targets("registrations", call.userId).mapNotNull { store.get("events", it) }
            } else store.all("events").toList()).map { e -> e.deepCopy().apply {
                val now = nowIso()
                addProperty("state", when { now < (e.str("startTime") ?: "") -> 0; now <= (e.str("endTime") ?: "") -> 1; else -> 2 })
                social.find("registrations", call.userId, e.str("id"))?.let { add("myRegistration", it.deepCopy().apply { addProperty("eventId", e.str("id")) }) }
            } }.filter { e -> when (call.queryValue("eventListQueryType")) { "2", "3" -> e.num("state") == 2.0; "1" -> e.num("state") != 2.0; else -> true } }
                .filter { e -> (e.str("startTime") ?: e.getAsJsonArray("sessions")?.firstOrNull()?.asJsonObject?.str("startTime"))
                    .let { start -> start == null || call.queryValue("minStartTime").isNullOrEmpty() || start.take(10) >= call.queryValue("minStartTime")!!.take(10) } })
            "createEventRegistration" -> {
                val id = call.arg("eventId") ?: call.arg("sessionId") ?: call.arg("id") ?: ""
                val event = store.get("events", id)
                if (event == null) Reply.error(403, "TrialGo:ResourceNotFound", "活动不存在")
                else {
                    val rel = social.add("registrations", call.userId!!, "Event", id, JsonObject().apply { addProperty("registrationTime", nowIso()) })
                        ?: social.find("registrations", call.userId, id)!!
                    countSignUps(id)
                    json(call, rel.deepCopy().apply { addProperty("eventId", id) })
                }
            }
            // A cancelled sign-up (by its id, or by the event's) leaves the event's registCount one lower.
            "deleteEventRegistration" -> {
                val rel = store.get("registrations", call.queryValue("id"))
                val removed = if (rel?.str("userId") == call.userId) store.delete("registrations", rel?.str("id")) else social.remove("registrations", call.userId, call.queryValue("id"))
                removed?.str("entityId")?.let { countSignUps(it) }
                Reply.noContent()
            }

            // Messages
            // The platform administrator's list asks for "Manager": its notices keep their own actionType (Complaint,
            // Accusation, ...) and are listed by their category.
            "getEventMessagesByActionType", "getSystemMessages" ->
                list(without(call, "actionType"), store.where("messages") { it.str("receiverId") == (call.queryValue("userId") ?: call.userId) &&
                    call.queryValue("actionType").let { t -> t == null || it.str("actionType") == t || it.str("category") == t } })
            "batchReadEventMessages", "batchReadUserMessages" -> {
                unread(call.queryValue("receiverId") ?: call.userId, call.queryValue("actionType")).forEach { it.addProperty("isRead", true) }
                Reply.noContent()
            }
            "getEventCountOverview" -> {
                val id = call.queryValue("userId") ?: call.userId
                val out = JsonObject()
                for ((name, type) in beanFields(rawOf(call.route.result)!!)) {
                    // The Q&A assistant holds "Question" messages and is muted as "QuestionAssistant".
                    val (action, block) = if (name == "qaAssistant") "Question" to "QuestionAssistant" else name to name
                    val mine = store.where("messages") { it.str("receiverId") == id && it.str("actionType").equals(action, true) }
                    val c = rawOf(type)!!
                    out.add(name, JsonObject().apply {
                        for ((f, ft) in beanFields(c)) when {
                            f.endsWith("Count") -> addProperty(f, mine.count { it.get("isRead")?.asBoolean != true })
                            f.startsWith("last") -> mine.firstOrNull()?.let { add(f, it) }
                            f == "isBlocked" -> addProperty(f, social.targets("blockTypes", id).any { it.equals(block, true) })
                            f == "name" || f == "displayName" -> addProperty(f, name)
                            else -> if (rawOf(ft) == Int::class.javaPrimitiveType) addProperty(f, 0)
                        }
                    })
                }
                json(call, out)
            }
            "addBlockMessageType", "addUserBlockMessageType" -> {
                blockType(call)?.let { social.add("blockTypes", call.userId!!, "MessageType", it) }
                ok(call)
            }
            "removeBlockMessageType", "removeUserBlockMessageType" -> {
                social.remove("blockTypes", call.userId, blockType(call))
                ok(call)
            }
            "getBlockMessageTypes", "getBlockMessageTypesList" ->
                Reply.json(JsonArray().apply { social.targets("blockTypes", call.userId).forEach { add(it) } })
            // The chat's business cards: one per certified institution or company identity of the user, named as its
            // investigator, else its bound contact, else the member, with the organisation and occupation as its identity.
            "getUserBusinessCards" -> {
                val id = call.queryValue("userId") ?: call.userId
                Reply.json(backend.renderer(call).conform(JsonArray().apply {
                    store.where("orgRegisters") { it.str("identityUserId") == id && it.num("approvalState") == 1.0 }.forEach { r ->
                        val orgId = r.str("organizationId")
                        val investigator = store.where("investigators") { it.str("studysiteId") == orgId && it.str("identityUserId") == id }.firstOrNull()
                        val contact = store.where("contacts") { it.str("organizationId") == orgId && it.str("organizationUserId") == id }.firstOrNull()
                        add(JsonObject().apply {
                            addProperty("identityUserId", id); addProperty("avatar", store.get("users", id)?.str("avatar"))
                            addProperty("investigatorId", investigator?.str("id")); addProperty("contactId", contact?.str("id"))
                            addProperty("name", investigator?.str("name") ?: contact?.str("name") ?: r.str("fullName"))
                            addProperty("identity", listOfNotNull(r.str("organizationName"), r.str("occupationLabelText")).joinToString(" "))
                            addProperty("isSettled", (investigator ?: store.locate(orgId)?.second)?.get("isSettled")?.asBoolean == true)
                            addProperty("organizationId", orgId); addProperty("organizationType", r.str("type"))
                            addProperty("department", contact?.str("department") ?: "")
                        })
                    }
                }, call.route.result))
            }

            // Documents and coupons
            "checkDocumentDownload" -> store.get("documents", call.queryValue("id"))?.let { doc ->
                json(call, JsonObject().apply {
                    addProperty("isDownloaded", downloaded(call, doc))
                    addProperty("remainCoupon", me(call)!!.num("documentCoupon"))
                    addProperty("documentCostCoupon", doc.num("costDownloadCoupon"))
                    addProperty("isDelete", false)
                    addProperty("isDisabled", doc.get("isDisabled")?.asBoolean == true)
                    addProperty("documentCreatorId", doc.str("creatorId"))
                    add("documentBean", doc)
                    addProperty("isShare", social.has("shares", call.userId, doc.str("id")))
                })
            } ?: Reply.error(403, "Documents:NotExist", "文档不存在或已删除")
            "downloadDocument" -> {
                val doc = store.get("documents", call.queryValue("id"))
                val user = me(call)!!
                when {
                    doc == null -> Reply.error(403, "Documents:NotExist", "文档不存在或已删除")
                    !downloaded(call, doc) && user.num("documentCoupon") < doc.num("costDownloadCoupon") ->
                        Reply.error(403, "Documents:CouponNotEnough", "下载券不足")
                    else -> {
                        if (!downloaded(call, doc)) {
                            coupon(user, -doc.num("costDownloadCoupon"), doc.str("id"), 6, "下载文档")
                            store.get("users", doc.str("creatorId"))?.let { coupon(it, doc.num("costDownloadCoupon"), doc.str("id"), 1, "文档被下载") }
                            social.add("downloads", user.str("id")!!, "Document", doc.str("id")!!, JsonObject().apply { addProperty("downloadTime", nowIso()) })
                            doc.bump("downloadCount", 1)
                        }
                        backend.download(call)
                    }
                }
            }
            // Who downloaded which document, newest first (downloadUser joins the download's userId).
            "getDocumentDownloadDynamics" -> list(call, store.all("downloads").map { d -> d.deepCopy().apply {
                addProperty("documentId", d.str("entityId")); addProperty("title", store.get("documents", d.str("entityId"))?.str("title"))
                addProperty("downloadUserId", d.str("userId"))
            } })
            "getMyDocumentCoupon" -> me(call)!!.let { u ->
                val records = store.where("couponRecords") { it.str("userId") == u.str("id") }
                json(call, JsonObject().apply {
                    add("currentUser", u)
                    addProperty("currentCoupon", u.num("documentCoupon"))
                    addProperty("gainCoupon", records.filter { it.num("cost") > 0 }.sumOf { it.num("cost") })
                    addProperty("loseCoupon", -records.filter { it.num("cost") < 0 }.sumOf { it.num("cost") })
                })
            }
            "getDocumentCoupons" -> list(call, store.where("couponRecords") { it.str("userId") == call.userId })
            "getDocumentTasks" -> Reply.json(backend.renderer(call).conform(JsonArray().apply {
                store.all("docTasks").forEach { t ->
                    add(t.deepCopy().apply { addProperty("count", tasksDone(call, t)); addProperty("isFinish", tasksDone(call, t) >= t.num("maxCount")) })
                }
            }, call.route.result))
            "createShare" -> {
                val id = call.arg("entityId") ?: ""
                val rel = social.add("shares", call.userId!!, call.arg("entityType"), id)
                if (rel != null) taskReward(call, "shares", id)
                json(call, rel ?: social.find("shares", call.userId, id)!!)
            }
            "getOperationCouponLimit" -> {
                val doc = store.get("documents", call.queryValue("documentId"))
                val task = store.all("docTasks").firstOrNull { it.num("taskType") == (call.queryValue("operationType")?.toDoubleOrNull() ?: 0.0) }
                json(call, JsonObject().apply {
                    addProperty("operationCount", task?.let { tasksDone(call, it) } ?: 0)
                    addProperty("maxOperationCount", task?.num("maxCount") ?: 0.0)
                    addProperty("costCoupon", task?.num("reward") ?: 0.0)
                    addProperty("documentCreatorId", doc?.str("creatorId"))
                    addProperty("taskType", call.queryValue("operationType")?.toIntOrNull() ?: 0)
                })
            }
            "updateRating" -> {
                val id = call.need("entityId")
                val rel = social.find("ratings", call.userId, id) ?: social.add("ratings", call.userId!!, call.queryValue("entityType"), id)!!.also { taskReward(call, "ratings", id) }
                rel.addProperty("rate", call.bodyObj().entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString?.toDoubleOrNull() ?: 0.0)
                val all = store.where("ratings") { it.str("entityId") == id }
                target(id)?.addProperty("rate", all.sumOf { it.num("rate") } / all.size)
                Reply.json(JsonPrimitive(id))
            }
            "createMarker" -> {
                val id = call.arg("entityId") ?: ""
                social.add("markers", call.userId!!, call.arg("entityType"), id)?.let { target(id)?.bump("markCount", 1); taskReward(call, "markers", id) }
                Reply.json(JsonPrimitive(id))
            }
            "deleteMarker" -> {
                social.remove("markers", call.userId, call.queryValue("entityId"))?.let { target(call.queryValue("entityId"))?.bump("markCount", -1) }
                Reply.json(JsonPrimitive(call.queryValue("entityId") ?: ""))
            }
            "createRecord" -> {
                val id = call.arg("entityId") ?: ""
                target(id)?.bump("viewCount", 1)
                json(call, social.add("records", call.userId!!, call.arg("entityType"), id) ?: social.find("records", call.userId, id)!!)
            }
            "deleteRecord" -> {
                social.remove("records", call.userId, call.queryValue("entityId"))
                Reply.json(JsonPrimitive(call.queryValue("entityId") ?: ""))
            }
            "getMyMarkedDocuments" -> list(call, relatedDocs(call, "markers"))
            "getMyDownloadedDocuments" -> list(call, store.where("downloads") { it.str("userId") == call.userId }.mapNotNull { r ->
                store.get("documents", r.str("entityId"))?.deepCopy()?.apply { addProperty("downloadTime", r.str("downloadTime")) } })
            "getMyReadDocuments" -> list(call, relatedDocs(call, "records"))

            // Courses
            "createCourseLearning" -> {
                val id = call.arg("courseId") ?: ""
                if (store.get("courses", id) == null) Reply.error(403, "TrialGo:ResourceNotFound", "课程不存在")
                else {
                    social.add("learnings", call.userId!!, "Course", id, JsonObject().apply { addProperty("learningProgress", 0.0) })
                        ?.let { store.get("courses", id)?.bump("learningUserCount", 1) }
                    json(call, JsonObject().apply { addProperty("success", true); addProperty("id", id); addProperty("data", id) })
                }
            }
            "cancelCourseLearning" -> {
                social.remove("learnings", call.userId, call.queryValue("courseId"))?.let { store.get("courses", call.queryValue("courseId"))?.bump("learningUserCount", -1) }
                json(call, JsonObject().apply { addProperty("success", true); addProperty("id", call.queryValue("courseId")) })
            }
            // A video's play position (seconds) and the seconds studied: the course's progress is its videos' watched share.
            "updateVideoLearningState" -> {
                val videoId = call.need("courseVideoId")
                val course = store.where("courses") { c -> videos(c).any { it.str("id") == videoId } }.firstOrNull()
                val rel = social.find("learnings", call.userId, course?.str("id"))
                rel?.let { r ->
                    val played = r.getAsJsonObject("videoProgress") ?: JsonObject().also { r.add("videoProgress", it) }
                    played.addProperty(videoId, maxOf(played.num(videoId), call.bodyObj().num("playProgress")))
                    r.addProperty("learningTime", r.num("learningTime") + call.bodyObj().num("addLearnedTime"))
                    r.addProperty("learningProgress", videos(course!!).sumOf { v -> minOf(1.0, played.num(v.str("id")!!) / v.num("duration").coerceAtLeast(1.0)) } / videos(course).size)
                    r.addProperty("lastLearningTime", nowIso())
                    store.create("studyRecords", JsonObject().apply {
                        addProperty("userId", call.userId); addProperty("courseId", course.str("id")); addProperty("learningTime", call.bodyObj().num("addLearnedTime"))
                    }, call.userId)
                }
                json(call, JsonObject().apply { addProperty("success", rel != null); addProperty("id", course?.str("id")) })
            }
            "downloadCourseMaterial" -> videos(store.get("courses", call.need("courseId")))
                .flatMap { v -> v.getAsJsonArray("courseMaterials")?.map { it.asJsonObject } ?: emptyList() }
                .firstOrNull { it.str("id") == call.need("id") }?.let { uploads[it.str("path")] }?.let { Reply(200, it.first, it.second) }
                ?: Reply.error(403, "TrialGo:ResourceNotFound", "资料不存在")
            // A company's course shop tabs: its courses on sale, counted by type.
            "getCourseGroupCountByType" -> Reply.json(backend.renderer(call).conform(JsonArray().apply {
                store.where("courses") { it.str("companyId") == call.need("companyId") && it.num("publishStatus") == 1.0 }
                    .groupBy { it.num("courseType").toInt() }.forEach { (type, courses) -> add(JsonObject().apply {
                        addProperty("state", type); addProperty("stateText", courses.first().str("courseTypeName")); addProperty("count", courses.size)
                    }) }
            }, call.route.result))
            // The shop's 全部 tab names no type.
            "getCollegeCourseList" -> if (call.queryValue("courseTypeName") == "全部") backend.generic(without(call, "courseTypeName")) else null
            "getMyLearningList" -> {
                val rels = store.where("learnings") { it.str("userId") == call.userId }
                val items = rels.mapNotNull { r -> store.get("courses", r.str("entityId"))?.deepCopy()?.apply {
                    addProperty("learningProgress", r.num("learningProgress"))
                    addProperty("learningProgressText", "${(r.num("learningProgress") * 100).toInt()}%")
                    addProperty("courseLearningState", 1)
                } }
                val (pageItems, total) = backend.page(call, "courses", items)
                json(call, JsonObject().apply {
                    add("items", JsonArray().apply { pageItems.forEach { add(it) } })
                    addProperty("totalCount", total)
                    add("userLearningSummary", JsonObject().apply {
                        addProperty("totalLearningDay", rels.mapNotNull { it.str("creationTime")?.take(10) }.toSet().size)
                        // learningTime holds the seconds the player reported (addLearnedTime); the summary counts minutes (分钟).
                        addProperty("totalLearningTime", (rels.sumOf { it.num("learningTime") } / 60).toInt())
                        // This week's minutes: the study records (seconds) from Monday on, summed by learner.
                        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
                        val week = store.where("studyRecords") { r -> (r.str("creationTime") ?: "").let { it >= monday.toString() && it < monday.plusWeeks(1).toString() } }
                            .groupBy { it.str("userId") }.mapValues { (_, records) -> records.sumOf { it.num("learningTime") } }
                        val mine = week[call.userId] ?: 0.0
                        addProperty("currentWeekLearningTime", (mine / 60).toInt())
                        // The share of this week's other learners who studied less than the caller, as "80%".
                        val others = week.filterKeys { it != call.userId }.values
                        addProperty("greaterThenOtherLearnerRateText", "${if (others.isEmpty()) 0 else others.count { it < mine } * 100 / others.size}%")
                    })
                })
            }
            "getViewedCourses" -> list(call, relatedDocs(call, "records", "courses"))
            // 免费课程 are the courses that cost nothing, 精品课程 the paid ones.
            "getFreeCourses", "getQualityCourses" ->
                list(call, store.where("courses") { (it.num("cost") == 0.0) == (call.name == "getFreeCourses") })
            // 找同事's region is a province by name (上海市): the users of that province.
            "getColleaguesList" -> call.queryValue("ipRegion")?.let { region -> list(without(call, "ipRegion"), store.where("users") { u ->
                store.where("provinces") { it.str("name") == region }.any { it.str("code") == u.str("province") } }) }
            "getNearbyUsers" -> list(call, store.where("users") { u -> u.str("id") != call.userId && call.queryValue("province").let { it.isNullOrEmpty() || it == u.str("province") } }
                .map { u -> u.deepCopy().apply {
                    addProperty("identityUserId", u.str("id")); addProperty("identityUserNickName", u.str("nickName"))
                    addProperty("organizationName", store.locate(u.str("organizationId"))?.second?.str("name") ?: "")
                } })
            // The adverse-event catalogue: its categories, then the terms under one (contentValue).
            "searchBrinetorContents" -> list(call, store.where("ctcaes") { !it.has("contentValue") })
            "searchCtcaes" -> list(call, store.where("ctcaes") { it.has("contentValue") })
            // The terms the caller marked (createMarker with the term's value).
            "getMarkedCtcaes" -> list(call, store.where("ctcaes") { it.has("contentValue") && social.has("markers", call.userId, it.str("value")) })
            "getBrinetorDetail" -> store.where("ctcaes") { it.str("value") == call.need("value") }.firstOrNull()
                ?.let { json(call, it.deepCopy().apply { addProperty("isMarked", social.has("markers", call.userId, it.str("value"))) }) }
                ?: Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
            // The company page reads the addresses its introduction sends as companyAddresses, each an {address}; the store updates the rest.
            "updateCompany" -> { call.bodyObj().get("addresses")?.let { a -> call.bodyObj().add("companyAddresses", JsonArray().apply {
                a.asJsonArray.forEach { add(JsonObject().apply { addProperty("address", it.asString) }) }
            }) }; null }
            // A new project starts as not yet surveyed (intentionStatus 0, 待开展), as the project pages read it.
            "createProject" -> { call.bodyObj().addProperty("intentionStatus", 0); null }
            // A new activity starts with no sign-ups (registCount, as 我发布的 reads it).
            "createEvent" -> { call.bodyObj().addProperty("registCount", 0); null }
            // A project with its intention survey; institutions found by name for it, whatever project they already answered.
            "getProjectWithIntention" -> store.get("projects", call.need("projectId"))?.let { json(call, JsonObject().apply { add("project", it) }) }
                ?: Reply.error(403, "TrialGo:ResourceNotFound", "项目不存在")
            "searchStudysitesByName" -> list(without(call, "projectId"), store.all("studysites").map { site -> site.deepCopy().apply {
                addProperty("studysiteId", site.str("id"))
                addProperty("isInInitialFilterStudysite", store.where("initialFilters") { it.str("projectId") == call.queryValue("projectId") && it.str("studysiteId") == site.str("id") }.isNotEmpty())
            } })
            // Intention surveys (type 1: a sponsor asks a site) and sign-ups (type 2: a site registers for a public project), one
            // record a project and site; state 1 waits for the site's reply or the sponsor's review, state 2 is answered.
            "getStudysiteSurveyRecordStatics" -> {
                val records = store.where("surveyRecords") { it.str("studysiteId") == call.need("studysiteId") }
                fun count(type: Int, p: (JsonObject) -> Boolean = { true }) = records.count { it.num("type").toInt() == type && p(it) }
                val unread = { r: JsonObject -> r.get("isReadForStudysite")?.asBoolean != true }
                json(call, JsonObject().apply {
                    addProperty("count", count(1)); addProperty("waitReplyCount", count(1) { it.num("state") == 1.0 })
                    addProperty("unReadApplyCount", count(1, unread)); addProperty("signUpCount", count(2))
                    addProperty("examinedCount", count(2) { it.num("state") == 2.0 }); addProperty("unReadSignUpCount", count(2, unread))
                })
            }
            "getProjectsWithSurveyRecordPaged" -> list(without(call, "state"), surveyRecords(call, "studysiteId"))
            "getIntentionSurveyRecordPaged" -> list(without(call, "state"), surveyRecords(call, "projectId"))
            "getIntentionSurveyDetailWithReply" -> store.get("projects", call.need("projectId"))?.let { p ->
                json(call, JsonObject().apply { add("project", p); add("intentionSurveyRecordReply", surveyRecord(call)) })
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "项目不存在")
            "getReplyAndExamineInfo" -> json(call, JsonObject().apply {
                add("questions", store.get("projects", call.need("projectId"))?.get("questions") ?: JsonArray())
                add("studysiteContracts", JsonArray().apply { store.where("contacts") { it.str("organizationId") == call.need("studysiteId") }.forEach { add(it) } })
                add("commonPhrases", JsonArray().apply { store.where("phrases") { it.str("creatorId") == call.userId && it.str("type") == call.queryValue("commonPhraseType") }.forEach { add(it) } })
            })
            "replyIntentionSurvey" -> surveyRecord(call)?.let { r ->
                if (r.num("state") == 2.0) return json(call, JsonObject().apply { addProperty("success", false) })
                store.update("surveyRecords", r.str("id"), call.fields().apply {
                    addProperty("recoveryResultText", if (num("recoveryResult") == 1.0) "有意向" else "无意向"); addProperty("recoveryTime", nowIso())
                    addProperty("recoveryTimeFormate", str("recoveryTime")?.take(16))
                    addProperty("recoveryUserNick", me(call)?.str("nickName")); addProperty("isRead", false); addProperty("state", 2)
                })
                ok(call, r)
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "调研申请不存在")
            // The sites the caller may sign up for a project: those whose 项目管理 tool it holds.
            "getOrganizationsByPermission" -> Reply.json(backend.renderer(call).conform(JsonArray().apply {
                store.where("orgRegisters") { it.str("identityUserId") == call.userId && it.num("approvalState") == 1.0 && granted(it).any { p -> p.endsWith(".StudysiteProjects") } }
                    .forEach { add(it) }
            }, call.route.result))
            // A sign-up is refused with the code VelneRexDetailFragment shows: 1/5 signed up (waiting, reviewed), 4 surveyed, 2 hidden, 3 closed.
            "checkStudysiteSignUp" -> signUpRefusal(call)?.let { json(call, JsonObject().apply { addProperty("success", false); addProperty("data", it) }) }
                ?: json(call, JsonObject().apply { addProperty("success", true) })
            "updateStudysiteSignUp" -> signUpRefusal(call)?.let { json(call, JsonObject().apply { addProperty("success", false); addProperty("data", it) }) } ?: run {
                val project = store.get("projects", call.need("projectId"))!!
                store.create("surveyRecords", call.fields().apply {
                    addProperty("type", 2); addProperty("state", 1); addProperty("recoveryResult", 0); addProperty("isRead", false); addProperty("isReadForStudysite", true)
                    addProperty("projectName", project.str("name")); addProperty("schemeNumber", project.str("schemeNumber"))
                    addProperty("studysiteName", store.get("studysites", call.need("studysiteId"))?.str("name"))
                }, call.userId).let { ok(call, JsonObject().apply { addProperty("success", true); addProperty("data", it.str("id")) }) }
            }
            "flagReadStudysite", "flagReadSurveyRecords" -> {
                val flag = if (call.name == "flagReadStudysite") "isReadForStudysite" else "isRead"
                (call.body as? JsonArray)?.forEach { id -> store.update("surveyRecords", id.asString, JsonObject().apply { addProperty(flag, true) }) }
                ok(call, JsonObject().apply { addProperty("success", true) })
            }
            // The sponsor's side: a project's survey and sign-up counts, a site's reply or sign-up with the site's profile, and the review.
            "getSurveyRecordsStatisticsByType" -> json(call, surveyCounts(call.need("projectId")))
            "getIntentionSurveyReplyDetail", "getIntentionSurveyNotReplyDetail" -> store.get("studysites", call.need("studysiteId"))?.let { site ->
                json(call, site.deepCopy().apply {
                    add("intentionSurveyRecordReply", surveyRecord(call))
                    add("studysiteContracts", JsonArray().apply { store.where("contacts") { it.str("organizationId") == site.str("id") }.forEach { add(it) } })
                })
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")
            "getExamineSignUp" -> {
                val site = store.get("studysites", call.need("studysiteId")) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")
                val project = store.get("projects", call.need("projectId")) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "项目不存在")
                val signUp = surveyRecord(call) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "报名不存在")
                val drug = project.num("studyType") != 2.0
                json(call, site.deepCopy().apply {
                    for ((k, v) in signUp.entrySet()) add(k, v)
                    addProperty("studyType", project.num("studyType").toInt()); addProperty("studyTypeText", if (drug) "药物" else "器械")
                    addProperty("studyTypeIsMatch", site.get(if (drug) "isDrugRecorded" else "isDeviceRecorded")?.asBoolean == true)
                    addProperty(if (drug) "studysiteDrugCount" else "studysiteDeviceCount", store.where("departments") { it.str("studysiteId") == site.str("id") }.size)
                })
            }
            "examineIntentionSurveyRecord" -> {
                val signUp = surveyRecord(call) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "报名不存在")
                val examined = signUp.num("state") == 2.0
                if (!examined) store.update("surveyRecords", signUp.str("id"), call.fields().apply {
                    addProperty("state", 2); addProperty("recoveryTime", nowIso())
                    addProperty("recoveryResultText", if (num("recoveryResult") == 1.0) "审核通过" else "审核未通过"); addProperty("isReadForStudysite", false)
                })
                json(call, nextSignUp(call.need("projectId"), signUp).apply { addProperty("flag", if (examined) 1 else 0) })
            }
            "getUnexamineInfo" -> json(call, nextSignUp(call.need("projectId"), null))
            // Surveys the sponsor sends to screened sites (by site or screening entry) that hold no record for the project yet.
            "getNotAppliedInitialFilterStudysites" -> list(without(call, "projectId"), store.where("initialFilters") { f ->
                f.str("projectId") == call.need("projectId") && store.where("surveyRecords") { it.str("projectId") == f.str("projectId") && it.str("studysiteId") == f.str("studysiteId") }.isEmpty()
            })
            "applyIntentionSurveyRecords" -> {
                val project = store.get("projects", call.need("projectId")) ?: return Reply.error(403, "TrialGo:ResourceNotFound", "项目不存在")
                val ids = (call.body as? JsonArray ?: JsonArray()).map { it.asString }
                val added = ids.mapNotNull { id -> store.get("studysites", id) ?: store.get("studysites", store.get("initialFilters", id)?.str("studysiteId")) }
                    .filter { site -> store.where("surveyRecords") { it.str("projectId") == project.str("id") && it.str("studysiteId") == site.str("id") }.isEmpty() }
                    .onEach { site -> store.create("surveyRecords", JsonObject().apply {
                        addProperty("projectId", project.str("id")); addProperty("projectName", project.str("name")); addProperty("schemeNumber", project.str("schemeNumber"))
                        addProperty("studysiteId", site.str("id")); addProperty("studysiteName", site.str("name"))
                        addProperty("type", 1); addProperty("state", 1); addProperty("recoveryResult", 0); addProperty("isRead", true); addProperty("isReadForStudysite", false)
                    }, call.userId) }
                json(call, JsonObject().apply { addProperty("addedCount", added.size); addProperty("failedCount", ids.size - added.size) })
            }
            // SSU: what the site saved (saveSsuBasic, saveSsuEthics, saveSsuStudysite merge into it) with the seed's choices.
            "getSsuBasic" -> store.get("studysites", call.need("orgId"))?.let { site -> json(call, JsonObject().apply {
                addProperty("id", site.str("id")); addProperty("studysiteId", site.str("id"))
                listOf("basicFlow", "ssuDuration").forEach { n -> site.get(n)?.let { add(n, it) } }
                add("basicFlowList", JsonArray().apply { store.where("ssuValues") { it.str("code") == "Flow" }.forEach { add(it) } })
                add("ssuDurationList", JsonArray().apply { store.where("ssuValues") { it.str("code") == "Duration" }.forEach { add(it) } })
            }) } ?: Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")
            // Each SSU module's share (%) of its values the site has saved.
            "calculateSsuCompletion" -> store.get("studysites", call.need("studysiteId"))?.let { site ->
                fun percent(names: List<String>) = names.count { n -> site.get(n)?.let { !it.isJsonNull && it.toString() != "\"\"" } == true } * 100 / names.size
                fun values(c: Class<*>) = beanFields(c).filter { (n, t) -> n != "id" && !n.endsWith("Id") && !isListType(t) }.map { it.first }
                json(call, JsonObject().apply {
                    addProperty("basicFlow", percent(listOf("basicFlow", "ssuDuration")))
                    addProperty("studysite", percent(values(SSUOrgBean::class.java)))
                    addProperty("ethics", percent(values(SSUEthicBean::class.java)))
                })
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")
            // Each profile module's share (%) of its fields the site has saved (updateStudysiteBasic, updateStudysiteContact,
            // updateStudysiteFinancial merge into it), and the whole profile's share of them all.
            "getStudysiteCompletion" -> store.get("studysites", call.need("id"))?.let { site ->
                fun saved(n: String) = site.get(n)?.let { !it.isJsonNull && it.toString() !in setOf("\"\"", "[]") } == true
                val modules = mapOf(
                    "basicCompletion" to listOf("logo", "webSite", "ctms", "officialAccount", "communicationGroup", "description"),
                    "contactCompletion" to listOf("telList", "emailList", "officeAddressList", "receptionTime"),
                    "financialCompletion" to listOf("invoiceName", "invoiceBank", "invoiceBankAccount", "paymentRequirements"),
                )
                json(call, JsonObject().apply {
                    modules.forEach { (name, fields) -> addProperty(name, fields.count(::saved) * 100 / fields.size) }
                    modules.values.flatten().let { all -> addProperty("studysiteCompletion", all.count(::saved) * 100 / all.size) }
                })
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "机构不存在")
            // Companies by the service they offer, their province and the institutions they serve.
            "searchCompaniesByFilter" -> {
                val f = call.bodyObj()
                val sites = f.getAsJsonArray("studysiteIds")?.map { it.asString } ?: emptyList()
                val type = f.str("serviceType")?.takeIf { it.isNotEmpty() }
                val offering = store.where("services") { svc -> (type == null || svc.str("serviceType") == type) &&
                    (sites.isEmpty() || svc.getAsJsonArray("serviceStudysiteIds")?.any { it.asString in sites } == true) }.mapNotNull { it.str("companyId") }
                list(call, store.where("companies") { c ->
                    (type == null && sites.isEmpty() || c.str("id") in offering) && f.str("areaCode").let { it.isNullOrEmpty() || it == c.str("province") }
                })
            }
            // Companies a company may take as partners, by keyword; isAdded marks those it holds or has picked.
            "searchCooperationCustomers" -> {
                val companyId = call.need("companyId")
                val picked = (call.bodyObj().getAsJsonArray("addedIds")?.map { it.asString } ?: emptyList()) +
                    store.where("partners") { it.str("companyId") == companyId }.mapNotNull { it.str("cooperationCustomerId") }
                list(without(call, "companyId"), store.where("companies") { it.str("id") != companyId }
                    .map { c -> c.deepCopy().apply { addProperty("isAdded", c.str("id") in picked) } })
            }
            // A company's partners become the companies it picked, in their order (a row already held may name its partner entry).
            "setCooperationCustomers" -> {
                val companyId = call.need("companyId")
                val picked = (call.body as? JsonArray)?.mapNotNull { (it as? JsonObject)?.str("customerId") }?.mapNotNull { id ->
                    store.get("companies", id) ?: store.get("partners", id)?.let { store.get("companies", it.str("cooperationCustomerId")) } } ?: emptyList()
                store.where("partners") { it.str("companyId") == companyId }.forEach { store.delete("partners", it.str("id")) }
                picked.forEachIndexed { i, c -> store.create("partners", JsonObject().apply {
                    addProperty("companyId", companyId); addProperty("cooperationCustomerId", c.str("id")); addProperty("name", c.str("name"))
                    addProperty("logo", c.str("logo")); addProperty("isApproved", true); addProperty("isAdded", true); addProperty("sort", i)
                }, call.userId) }
                Reply.noContent()
            }
            // A company's product pipelines: the stage (state, of the app's stage list pipelineStates) and therapy area (an indication's code) saved, named.
            "createProductPipeline", "updateProductPipeline" -> { call.bodyObj().let { p ->
                p.addProperty("productPipelineState", p.num("state").toInt())
                p.addProperty("productPipelineStateText", store.where("pipelineStates") { it.num("value") == p.num("state") }.firstOrNull()?.str("text"))
                p.addProperty("therapyAreaText", therapyArea(p.str("therapyArea")))
            }; null }
            // The therapy areas a pipeline is picked from: the indications under their parents (parentCode).
            "getIndicationClassificationsWithChildren" -> Reply.json(backend.renderer(call).conform(JsonArray().apply { indications("").forEach { add(it) } }, call.route.result))
            // The company page's stage tabs: each stage of the list with the company's pipelines at it.
            "countProductPipelineByState" -> store.where("pipelines") { it.str("companyId") == call.need("companyId") }.let { pipelines ->
                Reply.json(backend.renderer(call).conform(JsonArray().apply { store.all("pipelineStates").forEach { s -> add(JsonObject().apply {
                    addProperty("state", s.num("value").toInt()); addProperty("stateText", s.str("text"))
                    addProperty("count", pipelines.count { it.num("productPipelineState") == s.num("value") })
                }) } }, call.route.result))
            }
            // What a service of a type sets up (the type's settings), each with the share of that type's services that set it.
            "getServiceSettingsInfo" -> {
                val services = store.where("services") { it.str("serviceType") == call.need("serviceType") }
                Reply.json(JsonArray().apply {
                    store.where("serviceTypes") { it.str("serviceType") == call.need("serviceType") }.firstOrNull()?.getAsJsonArray("settings")?.forEach { s ->
                        val set = services.count { (it.get(SERVICE_SETTINGS[s.asString]) as? JsonArray)?.isEmpty == false }
                        add(JsonObject().apply {
                            addProperty("name", s.asString); addProperty("totalCount", 0)
                            addProperty("setProportion", "${if (services.isEmpty()) 0 else set * 100 / services.size}%")
                        })
                    }
                })
            }
            // A service's logo is the first of the logoImgs it is saved with; its detail carries the trials it claimed.
            "createGoodsService", "updateGoodsService" -> { call.bodyObj().getAsJsonArray("logoImgs")?.firstOrNull()?.let { call.bodyObj().add("serviceLogo", it) }; null }
            "getGoodsService" -> store.get("services", call.need("servicesId"))?.let { s -> json(call, s.deepCopy().apply {
                add("cdeProjects", JsonArray().apply { claimed(s.str("id")!!).forEach { add(it) } })
            }) }
            // The trials a service claimed (registrationNos of createGoodsService / updateGoodsService), and what it set up.
            "getClaimTrialPagedList" -> list(without(call, "serviceId"), claimed(call.need("serviceId")))
            "getClaimTrialStatistics" -> claimed(call.need("companyServiceId")).let { trials -> json(call, JsonObject().apply {
                add("cdeProjects", JsonObject().apply { add("items", JsonArray().apply { trials.forEach { add(it) } }); addProperty("totalCount", trials.size) })
            }) }
            "getServiceItemStatistics" -> store.get("services", call.need("companyServiceId"))?.let { svc -> json(call, JsonObject().apply {
                listOf("cdeProjectCount" to "registrationNos", "serviceStudysiteCount" to "serviceStudysiteIds", "trialSystemCount" to "trialSystems")
                    .forEach { (count, field) -> addProperty(count, (svc.get(field) as? JsonArray)?.size() ?: 0) }
            }) }
            // The 试验 search sends its word as registrationNo: the trials whose texts hold it, as searchAll's filter finds them.
            "searchCdeProjects" -> list(without(call, "registrationNo"), store.where("trials") { containsText(it, call.queryValue("registrationNo") ?: "") })
            // An institution's specialties, each with its investigators: those of its department, or recorded for it.
            "getOrgMajors" -> list(call, store.all("departments").map { d -> d.deepCopy().apply {
                addProperty("investigatorCount", store.where("investigators") { inv -> inv.str("hospitalDepartmentId") == d.str("id") ||
                    inv.getAsJsonArray("drugRecordedClinicalDepartments")?.any { (it as JsonObject).str("id") == d.str("id") } == true }.size)
            } })
            // An institution's trials counted by state: those 进行中 by their recruitStatus, the three first as its 试验 tab sums them, then the others.
            "getCdeStateStatistics" -> store.where("trials") { it.str("studysiteId") == call.need("id") }.let { trials ->
                val states = trials.groupingBy { if (it.str("studyStatus") == "进行中") it.str("recruitStatus") else it.str("studyStatus") }.eachCount()
                json(call, JsonObject().apply {
                    addProperty("count", trials.size)
                    add("cdeProjectStateDtos", JsonArray().apply { (listOf("尚未招募", "招募中", "招募完成") + states.keys.filterNotNull()).distinct().forEach { name ->
                        add(JsonObject().apply { addProperty("cdeProjectStateName", name); addProperty("cdeProjectStateCount", states[name] ?: 0) }) } })
                })
            }
            // A trial with its site and that site's investigator.
            "getCdeProject" -> store.get("trials", call.need("id"))?.let { t ->
                val site = store.get("studysites", t.str("studysiteId"))
                val inv = store.get("investigators", t.str("investigatorId"))
                json(call, t.deepCopy().apply {
                    add("investigator", inv)
                    add("studysites", JsonArray().apply { site?.let { s -> add(JsonObject().apply {
                        addProperty("studysiteId", s.str("id")); addProperty("studysiteName", s.str("name"))
                        addProperty("provinceName", s.str("provinceName")); addProperty("cityName", s.str("cityName"))
                        addProperty("investigatorId", inv?.str("id")); addProperty("investigatorName", inv?.str("fullName"))
                        addProperty("jobTitle", inv?.str("jobTitle")); addProperty("isLeader", true); addProperty("registrationNo", t.str("registrationNo"))
                    }) } })
                })
            } ?: Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
            // Institutions by criteria: clinicalDepartments ("A,B") keeps the sites with one of those departments.
            "getFilteredStudysites" -> {
                val wanted = call.bodyObj().str("clinicalDepartments")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                list(call, store.all("studysites").filter { site ->
                    wanted == null || store.where("departments") { it.str("studysiteId") == site.str("id") && it.str("name") in wanted }.isNotEmpty()
                })
            }
            // A project's screening list of institutions (初筛名单) and the survey summary counting it.
            // isApply: the sponsor sent the site a survey, or the site signed up (a survey record of the project and site).
            "getAllInitialFilterStudysites" -> list(call, store.where("initialFilters") { it.str("projectId") == call.need("projectId") }.map { f -> f.deepCopy().apply {
                addProperty("isApply", store.where("surveyRecords") { it.str("projectId") == f.str("projectId") && it.str("studysiteId") == f.str("studysiteId") }.isNotEmpty())
            } })
            "addInitialFilterStudysites" -> {
                val projectId = call.need("projectId")
                val added = (call.body as? JsonArray ?: JsonArray()).mapNotNull { id -> store.get("studysites", id.asString) }
                    .filter { site -> store.where("initialFilters") { it.str("projectId") == projectId && it.str("studysiteId") == site.str("id") }.isEmpty() }
                    .onEach { site -> store.create("initialFilters", JsonObject().apply {
                        addProperty("projectId", projectId); addProperty("studysiteId", site.str("id"))
                        addProperty("name", site.str("name")); addProperty("studysiteName", site.str("name"))
                        addProperty("hospitalLevel", site.str("hospitalLevelName"))
                    }, call.userId) }
                json(call, JsonObject().apply { addProperty("addedCount", added.size); addProperty("failedCount", 0) })
            }
            "getIntentionSurveyByProjectId" -> {
                val projectId = call.need("projectId")
                val project = store.get("projects", projectId)?.deepCopy() ?: return Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                project.addProperty("initialFilterStudysiteNum", store.where("initialFilters") { it.str("projectId") == projectId }.size)
                for ((k, v) in surveyCounts(projectId).entrySet()) project.add(k, v)
                json(call, project)
            }
            // A company's course shop: its courses by publishStatus (1 on sale, 0 off sale, 2 under review, 3 refused).
            "getCourseStore" -> {
                val courses = store.where("courses") { it.str("companyId") == call.need("companyId") }
                fun byStatus(status: Int) = JsonObject().apply {
                    val items = courses.filter { it.num("publishStatus").toInt() == status }
                    add("items", JsonArray().apply { items.forEach { add(it) } })
                    addProperty("totalCount", items.size)
                }
                json(call, JsonObject().apply {
                    listOf("yesterdayPublishedCount", "yesterdayReviewCount", "yesterdayReviewTotalCount").forEach { addProperty(it, "0") }
                    add("publishedCourses", byStatus(1)); add("unPublishCourses", byStatus(0))
                    add("publishingCourses", byStatus(2)); add("failCourses", byStatus(3))
                })
            }
            // A course to edit, with its lessons' materials as its 课程资料.
            "getCourse" -> store.get("courses", call.need("courseId"))?.let { c -> json(call, c.deepCopy().apply {
                add("courseMaterials", JsonArray().apply { videos(c).forEach { v -> v.getAsJsonArray("courseMaterials")?.forEach { add(it) } } })
            }) } ?: Reply.error(403, "TrialGo:ResourceNotFound", "课程不存在")
            // A course's lessons lie in its courseVideos, their materials in each lesson's courseMaterials: a move swaps the row
            // with its neighbour there and numbers their sort anew; a delete removes it (a lesson with its materials).
            "moveCourseVideoUp", "moveCourseVideoDown", "deleteCourseVideo", "moveCourseMaterialUp", "moveCourseMaterialDown", "deleteCourseMaterial" -> {
                val id = if (call.name.contains("Video")) call.need("videoId") else call.need("materialId")
                val (owner, field) = store.all("courses").flatMap { c -> listOf(c to "courseVideos") + videos(c).map { it to "courseMaterials" } }
                    .firstOrNull { (o, f) -> o.getAsJsonArray(f)?.any { (it as JsonObject).str("id") == id } == true }
                    ?: return Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                val rows = owner.getAsJsonArray(field)
                val i = rows.indexOfFirst { (it as JsonObject).str("id") == id }
                val j = if (call.name.endsWith("Up")) i - 1 else i + 1
                if (call.name.startsWith("delete")) rows.remove(i) else if (j in 0 until rows.size()) rows.set(j, rows.set(i, rows[j]))
                rows.forEachIndexed { n, e -> (e as JsonObject).addProperty("sort", n) }
                if (field == "courseMaterials") owner.addProperty("materialCount", rows.size())
                Reply.noContent()
            }
            "startGroupBuying" -> {
                val course = store.get("courses", call.arg("courseId"))
                if (course == null) Reply.error(403, "TrialGo:ResourceNotFound", "课程不存在")
                else json(call, store.create("groupBuyings", JsonObject().apply {
                    addProperty("courseId", course.str("id"))
                    addProperty("courseName", course.str("name"))
                    addProperty("courseCoverImage", course.str("coverImage"))
                    addProperty("endTime", java.time.LocalDateTime.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                    add("groupJoiners", JsonArray())
                    addProperty("creatorNickName", me(call)?.str("nickName"))
                    addProperty("creatorAvatar", me(call)?.str("avatar"))
                }, call.userId))
            }
            "joinGroupBuying" -> {
                val group = store.get("groupBuyings", call.queryValue("groupId"))
                val joiners = group?.getAsJsonArray("groupJoiners")
                when {
                    group == null || joiners == null -> Reply.error(403, "TrialGo:ResourceNotFound", "拼团不存在")
                    group.str("creatorId") == call.userId || joiners.any { (it as JsonObject).str("joinerId") == call.userId } -> json(call, group)
                    joiners.size() >= GROUP_JOINERS -> Reply.error(403, "TrialGo:GroupBuyingFull", "拼团人数已满")
                    else -> { joiners.add(joiner(call)); json(call, group) }
                }
            }

            // Uploads
            "uploadMediaFileWithSize", "uploadMediaFile" -> {
                val file = call.parts.firstOrNull { it.fileName != null }
                if (file == null) invalid("请选择文件")
                else Reply(200, store(call, file).str("path")!!.toByteArray(), "text/plain;charset=UTF-8")
            }
            else -> when {
                // A page view (add...Click): the entity viewed, or the one its owner holds (a site's circle), counts one more click.
                call.name.startsWith("add") && call.name.contains("Click") -> {
                    val id = backend.idFor(call, call.route.kind)
                    val e = store.get(call.route.kind, id) ?: id?.let { backend.renderer(call).related(call.route.kind, it).firstOrNull() }
                    e?.bump("clickCount", 1)
                    e?.let { ok(call, it) } ?: Reply.error(403, "TrialGo:ResourceNotFound", "内容不存在或已删除")
                }
                call.parts.any { it.fileName != null } && rawOf(call.route.result)?.name != "okhttp3.ResponseBody" -> {
                    val file = store(call, call.parts.first { it.fileName != null })
                    json(call, file.deepCopy().apply {
                        addProperty("success", true)
                        addProperty("successCount", 1)
                    })
                }
                else -> null
            }
        }
    }

    /** Stores an uploaded file and its media entry (modified when made); the entry's path is the URL this server serves it at. */
    private fun store(call: ApiCall, part: Multipart.Part): JsonObject {
        val key = accounts.randomKey(9) + "/" + (part.fileName ?: "file").replace(Regex("[^\\w.\\-]"), "_")
        uploads[key] = part.bytes to (part.contentType ?: "application/octet-stream")
        return store.create("mediaFiles", JsonObject().apply {
            addProperty("path", backend.baseUrl + "files/" + key)
            addProperty("name", part.fileName)
            addProperty("size", part.bytes.size)
            addProperty("lastModificationTime", nowIso())
            addProperty("width", call.queryValue("width")?.toIntOrNull() ?: 0)
            addProperty("height", call.queryValue("height")?.toIntOrNull() ?: 0)
            call.parts.filter { it.fileName == null }.forEach { addProperty(it.name ?: "field", it.text) }
        }, call.userId)
    }

    /** The ethics meeting rules [rules] the app sent, each with an id (a new rule is given one). */
    private fun ethicRules(rules: JsonArray?): List<JsonObject> = rules?.map { r -> r.asJsonObject.apply {
        if (str("id").isNullOrEmpty()) addProperty("id", store.newId("ecRules"))
    } } ?: emptyList()

    /**
     * The meetings of ethics [rules] from today for a year, by date: a single rule (periodicRule 0) meets on its meetingDate,
     * a periodic one from that date each week (meetingFrequency 0), every two weeks (1), each month on the same weekday of
     * the month (2, the fifth being the last) or each month on the same day (3), before its expirationDate.
     */
    private fun meetingDates(rules: List<JsonObject>): JsonArray {
        val today = java.time.LocalDate.now()
        val meetings = ArrayList<Pair<java.time.LocalDate, JsonObject>>()
        for (r in rules) {
            val first = r.str("meetingDate")?.take(10)?.let { java.time.LocalDate.parse(it) } ?: continue
            val end = minOf(r.str("expirationDate")?.takeIf { it.length >= 10 }?.let { java.time.LocalDate.parse(it.take(10)) } ?: today.plusYears(1), today.plusYears(1))
            val nth = (first.dayOfMonth - 1) / 7 + 1
            var n = 0L
            while (n == 0L || r.num("periodicRule") != 0.0) {
                val date = when (r.num("meetingFrequency").toInt()) {
                    0 -> first.plusWeeks(n)
                    1 -> first.plusWeeks(2 * n)
                    2 -> first.plusMonths(n).with(if (nth == 5) java.time.temporal.TemporalAdjusters.lastInMonth(first.dayOfWeek)
                        else java.time.temporal.TemporalAdjusters.dayOfWeekInMonth(nth, first.dayOfWeek))
                    else -> first.plusMonths(n)
                }
                if (date >= end) break
                if (date >= today) meetings += date to r
                n++
            }
        }
        return JsonArray().apply { meetings.sortedBy { it.first }.forEach { (date, r) -> add(JsonObject().apply {
            addProperty("id", "${r.str("id")}-$date"); addProperty("ruleId", r.str("id"))
            addProperty("date", "$date 00:00:00"); addProperty("dateText", date.format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日")))
            addProperty("week", "星期" + "一二三四五六日"[date.dayOfWeek.value - 1]); addProperty("time", r.str("meetingTime"))
        }) } }
    }

    /** The indications under [parentCode], each with its own as children. */
    private fun indications(parentCode: String): List<JsonObject> = store.where("indications") { (it.str("parentCode") ?: "") == parentCode }
        .map { i -> i.deepCopy().apply { add("children", JsonArray().apply { indications(i.str("code") ?: "").forEach { add(it) } }) } }

    /** The name of the indication [code] after those of its parents, as the app's picker labels it ("肿瘤/肺癌"). */
    private fun therapyArea(code: String?): String? {
        val area = store.where("indications") { it.str("code") == code }.firstOrNull() ?: return null
        return listOfNotNull(therapyArea(area.str("parentCode")), area.str("name")).joinToString("/")
    }

    /** The trials the service [serviceId] claimed, by their registration numbers. */
    private fun claimed(serviceId: String): List<JsonObject> {
        val numbers = store.get("services", serviceId)?.getAsJsonArray("registrationNos")?.map { it.asString } ?: emptyList()
        return store.where("trials") { it.str("registrationNo") in numbers }
    }

    /** A page of [items] in the route's shape. */
    private fun list(call: ApiCall, items: List<JsonObject>, hot: Boolean = false): Reply {
        // What the caller made since the seed leads their recommendations (a new post has no likes or views yet).
        val (pageItems, total) = if (hot) backend.page(call, call.route.kind, items.sortedByDescending { e -> Backend.POPULARITY.sumOf { e.num(it) } }
            .sortedByDescending { it.str("id") !in seeded && it.str("creatorId") == (call.userId ?: "") }, keepOrder = true)
        else backend.page(call, call.route.kind, items)
        return Reply.json(backend.renderList(call, call.route.result, call.route.kind, pageItems, total))
    }

    /** The studysites that the service companyServiceId serves. */
    private fun serviceSites(call: ApiCall): List<JsonObject> =
        store.get("services", call.need("companyServiceId"))?.getAsJsonArray("serviceStudysiteIds")
            ?.mapNotNull { store.get("studysites", it.asString) } ?: emptyList()

    /** [site] as a service's cooperating organisation (OrgCooperation). */
    private fun cooperation(site: JsonObject): JsonObject = site.deepCopy().apply {
        addProperty("studysiteId", site.str("id")); addProperty("studysiteName", site.str("name"))
    }

    /** The videos of [course]. */
    private fun videos(course: JsonObject?): List<JsonObject> = course?.getAsJsonArray("courseVideos")?.map { it.asJsonObject } ?: emptyList()

    /** Any stored entity by id. */
    private fun target(id: String?): JsonObject? = store.locate(id)?.takeIf { it.first in TARGETS }?.second

    /** Articles, ideas, questions and answers, newest first. */
    private fun content(): List<JsonObject> = CONTENT.flatMap { k -> store.where(k) { it.num("publishStatus") != 0.0 || !it.has("publishStatus") } }
        .sortedByDescending { it.str("creationTime") ?: "" }

    private fun feedType(e: JsonObject): Int = when (store.locate(e.str("id"))?.first) {
        "articles" -> when (e.num("articleCreatorType").toInt()) { 0 -> 0; 1 -> 1; else -> 7 }
        "ideas" -> 2
        "questions" -> 3
        "answers" -> 4
        else -> -1
    }

    /** The tool names the registration [reg] was granted. */
    private fun granted(reg: JsonObject?): Set<String> = reg?.getAsJsonArray("permissions")?.map { it.asString }?.toSet() ?: emptySet()

    /** The seeded tool groups of an organisation of [type], each tool marked granted when in [granted]. */
    private fun toolGroups(type: String?, granted: Set<String>): JsonArray =
        (store.settings.getAsJsonObject("toolPermissions")?.getAsJsonArray(type ?: "")?.deepCopy() ?: JsonArray()).apply {
            forEach { g -> g.asJsonObject.getAsJsonArray("children").forEach { it.asJsonObject.addProperty("granted", it.asJsonObject.str("name") in granted) } }
        }

    private fun collected(call: ApiCall, kind: String) = social.targets("collections", call.userId).mapNotNull { store.get(kind, it) }

    private fun followedOf(userId: String?, kind: String) = social.targets("attentions", userId).mapNotNull { store.get(kind, it) }

    /** The survey record of the request's project and site. */
    private fun surveyRecord(call: ApiCall) =
        store.where("surveyRecords") { it.str("projectId") == call.arg("projectId") && it.str("studysiteId") == call.arg("studysiteId") }.firstOrNull()

    /** The survey records of the request's [owner] (studysiteId or projectId), of its type and state (0 or none: every state). */
    private fun surveyRecords(call: ApiCall, owner: String) = store.where("surveyRecords") { r ->
        r.str(owner) == call.need(owner) && call.queryValue("type").let { it == null || sameValue(r.get("type"), it) } &&
            call.queryValue("state").let { it == null || it == "0" || sameValue(r.get("state"), it) }
    }

    /** Why the request's site may not sign up for its project (the code checkStudysiteSignUp answers), null when it may. */
    private fun signUpRefusal(call: ApiCall): String? {
        val project = store.get("projects", call.need("projectId")) ?: return "2"
        val record = surveyRecord(call)
        return when {
            record != null && record.num("type") == 1.0 -> "4"
            record != null -> if (record.num("state") == 1.0) "1" else "5"
            project.num("privacyLevel") == 1.0 -> "2"
            project.num("intentionStatus") != 1.0 -> "3"
            else -> null
        }
    }

    /** The counts of a project's surveys (apply, recovery) and sign-ups, under the names of both of the sponsor's survey beans. */
    private fun surveyCounts(projectId: String) = JsonObject().apply {
        val records = store.where("surveyRecords") { it.str("projectId") == projectId }
        fun count(type: Int, p: (JsonObject) -> Boolean = { true }) = records.count { it.num("type").toInt() == type && p(it) }
        val unread = { r: JsonObject -> (r.num("state") == 2.0 || r.num("type") == 2.0) && r.get("isRead")?.asBoolean != true }
        addProperty("applyNum", count(1)); addProperty("signUpNum", count(2))
        addProperty("recoveryStudysiteNum", count(1) { it.num("state") == 2.0 }); addProperty("completeNum", count(1) { it.num("state") == 2.0 })
        addProperty("unRecoveryNum", count(1) { it.num("state") == 1.0 }); addProperty("intentionNum", count(1) { it.num("recoveryResult") == 1.0 })
        addProperty("unApprovedNum", count(2) { it.num("state") == 1.0 }); addProperty("unExamineNum", count(2) { it.num("state") == 1.0 })
        addProperty("examineNum", count(2) { it.num("state") == 2.0 })
        addProperty("unReadNum", count(1, unread) + count(2, unread)); addProperty("unReadSignUpNum", count(2, unread))
        records.filter { it.num("state") == 2.0 || it.num("type") == 2.0 }.maxByOrNull { it.str("recoveryTime") ?: it.str("creationTime") ?: "" }?.let {
            addProperty("latestRecoveryStudysiteName", it.str("studysiteName")); addProperty("type", it.num("type").toInt())
            addProperty("recoveryResultText", it.str("recoveryResultText"))
        }
    }

    /** The sign-up of [projectId] still waiting for review (the one after [after]), or [after] itself, with the count still waiting. */
    private fun nextSignUp(projectId: String, after: JsonObject?): JsonObject {
        val waiting = store.where("surveyRecords") { it.str("projectId") == projectId && it.num("type") == 2.0 && it.num("state") == 1.0 }
        return (waiting.firstOrNull() ?: after ?: JsonObject()).deepCopy().apply { addProperty("unExamineCount", waiting.size) }
    }

    /** Keeps the event [id]'s registCount, the sign-ups 我发布的 reads, at the number of its registrations. */
    private fun countSignUps(id: String) = store.get("events", id)?.addProperty("registCount", store.where("registrations") { it.str("entityId") == id }.size)

    /** [call] without the query argument [name], which names whose list it is rather than filtering its items. */
    private fun without(call: ApiCall, name: String) = ApiCall(call.route, call.query - name, call.body, call.parts, call.userId, call.headers)

    private fun followed(call: ApiCall, kind: String) = followedOf(call.queryValue("id") ?: call.userId, kind)

    private fun relatedDocs(call: ApiCall, relation: String, kind: String = "documents") =
        social.targets(relation, call.userId).mapNotNull { store.get(kind, it) }

    private fun downloaded(call: ApiCall, doc: JsonObject) =
        doc.str("creatorId") == call.userId || social.has("downloads", call.userId, doc.str("id"))

    private fun unread(userId: String?, actionType: String?) = store.where("messages") {
        it.str("receiverId") == userId && it.get("isRead")?.asBoolean != true && (actionType == null || it.str("actionType").equals(actionType, true))
    }

    private fun blockType(call: ApiCall): String? =
        call.bodyObj().entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString

    private fun joiner(call: ApiCall) = JsonObject().apply {
        addProperty("joinerId", call.userId)
        addProperty("nickName", me(call)?.str("nickName"))
        addProperty("avatar", me(call)?.str("avatar"))
    }

    /** Changes [user]'s coupon balance by [delta] and records it. */
    private fun coupon(user: JsonObject, delta: Double, documentId: String?, type: Int, text: String) {
        user.addProperty("documentCoupon", user.num("documentCoupon") + delta)
        store.create("couponRecords", JsonObject().apply {
            addProperty("userId", user.str("id"))
            addProperty("documentId", documentId)
            addProperty("cost", delta)
            addProperty("remain", user.num("documentCoupon"))
            addProperty("couponChangeType", type)
            addProperty("couponChangeText", text)
        }, user.str("id"))
    }

    /** How many documents the caller has done the document task [task] on (shared, rated, ... as its relation says). */
    private fun tasksDone(call: ApiCall, task: JsonObject) =
        store.where(task.str("relation") ?: "shares") { it.str("userId") == call.userId && store.get("documents", it.str("entityId")) != null }.size

    /**
     * Credits the caller the reward of the document task done through [relation] on the document [id]: once a document,
     * while the task stays within its maxCount, and not on the caller's own document (the app congratulates no creator).
     */
    private fun taskReward(call: ApiCall, relation: String, id: String) {
        val task = store.all("docTasks").firstOrNull { it.str("relation") == relation } ?: return
        val doc = store.get("documents", id) ?: return
        val user = me(call) ?: return
        val earned = store.where("couponRecords") { it.str("userId") == user.str("id") && it.str("couponChangeText") == task.str("name") }
        if (doc.str("creatorId") == user.str("id") || earned.any { it.str("documentId") == id } || tasksDone(call, task) > task.num("maxCount")) return
        coupon(user, task.num("reward"), id, 1, task.str("name") ?: "")
    }

    /** Follows [id]; null for oneself or an unknown target. A repeat follow answers the existing one. */
    private fun follow(call: ApiCall, type: String?, id: String): JsonObject? {
        if (id == call.userId || store.locate(id) == null) return null
        val rel = social.add("attentions", call.userId!!, type, id) ?: return social.find("attentions", call.userId, id)
        store.locate(id)?.second?.bump("fansCount", 1)
        me(call)?.bump("attentionsCount", 1)
        notify(call, id, "Attention", "关注了你")
        return rel
    }

    /**
     * A message to the owner of [entityId] (or the user it is) about the caller's action; its source
     * data is the entity's JSON, or for a [comment] the comment with the entity as its source.
     */
    private fun notify(call: ApiCall, entityId: String?, actionType: String, content: String, comment: JsonObject? = null) {
        val (kind, e) = store.locate(entityId) ?: return
        val receiver = if (kind == "users") e.str("id") else e.str("creatorId")
        if (receiver == null || receiver == call.userId) return
        if (social.has("blockTypes", receiver, actionType)) return
        val sender = me(call)
        store.create("messages", JsonObject().apply {
            addProperty("receiverId", receiver)
            addProperty("senderId", call.userId)
            addProperty("senderNickName", sender?.str("nickName"))
            addProperty("senderAvatar", sender?.str("avatar"))
            addProperty("actionType", actionType)
            addProperty("content", content)
            addProperty("sourceId", entityId)
            addProperty("sourceDataType", SOURCE_TYPES[kind] ?: kind)
            addProperty("sourceData", (comment?.let { JsonObject().apply { add("comment", it); add("source", e) } } ?: e).toString())
            addProperty("isRead", false)
        }, call.userId)
    }

    companion object {
        /** The joiners a group takes besides its creator, as the app's group pages count them. */
        const val GROUP_JOINERS = 5
        val CONTENT = listOf("articles", "ideas", "questions", "answers")
        /** The service field each setting of getServiceSettingsInfo fills. */
        val SERVICE_SETTINGS = mapOf("认领试验" to "registrationNos", "服务机构" to "serviceStudysiteIds", "研究产品" to "researchProducts", "适应症" to "indications", "试验系统" to "trialSystems")
        /** The entity type names messages give their source as. */
        val SOURCE_TYPES = mapOf("articles" to "Article", "ideas" to "Idea", "questions" to "Question", "answers" to "Answer", "users" to "User")
        val TARGETS = CONTENT + listOf("comments", "documents", "courses", "events", "users", "studysites", "companies", "topics", "projects", "investigators")

        /** The bean each content kind is parsed as inside a feed item. */
        val FEED_BEANS: Map<String, Class<*>> = mapOf(
            "articles" to ArticleItem::class.java, "ideas" to DynamicItem::class.java,
            "questions" to QuestionItem::class.java, "answers" to AnswerBean::class.java,
        )
    }
}
