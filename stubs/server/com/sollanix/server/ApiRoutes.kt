// Backend stand-in: the route table of the local replacement for the app's API server, read from
// app.api.ApiService itself, and the shaping of stored entities into the beans the app parses.
package com.sollanix.server

import app.api.ApiService
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * One ApiService method as the server sees it.
 *
 * @param result the type the app parses, with a Retrofit `Response<...>` unwrapped.
 * @param kind the entity collection the method works on, from its bean or its name.
 */
internal class Route(
    val name: String,
    val verb: String,
    val path: String,
    val queryNames: List<String>,
    val hasBody: Boolean,
    val result: Type,
    val kind: String,
) {
    /** The leading lower-case word of the name: "get", "create", "batch", ... */
    val verbWord: String = name.takeWhile { it.isLowerCase() }
}

/** Reads every route from the annotations of [ApiService]. */
internal object ApiRoutes {

    fun load(): Map<String, Route> {
        val routes = LinkedHashMap<String, Route>()
        for (m in ApiService::class.java.declaredMethods) {
            val (verb, path) = m.getAnnotation(GET::class.java)?.let { "GET" to it.value }
                ?: m.getAnnotation(POST::class.java)?.let { "POST" to it.value }
                ?: m.getAnnotation(PUT::class.java)?.let { "PUT" to it.value }
                ?: m.getAnnotation(DELETE::class.java)?.let { "DELETE" to it.value }
                ?: m.getAnnotation(HTTP::class.java)?.let { it.method to it.path }
                ?: continue
            val queries = m.parameterAnnotations.mapNotNull { a -> a.filterIsInstance<Query>().firstOrNull()?.value }
            val hasBody = m.parameterAnnotations.any { a -> a.any { it is Body || it is Part } }
            // A suspend method's last parameter is Continuation<? super T>; T is what the app parses.
            var result: Type = (m.genericParameterTypes.lastOrNull() as? ParameterizedType)
                ?.takeIf { it.rawType == kotlin.coroutines.Continuation::class.java }
                ?.actualTypeArguments?.firstOrNull()
                ?.let { if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds[0] else it }
                ?: m.genericReturnType
            if (rawOf(result)?.name in setOf("retrofit2.Response", "retrofit2.Call")) result = argOf(result, 0)
            val kind = Kinds.ofType(result) ?: Kinds.of(m.name) ?: "misc"
            routes["/" + path.trimStart('/')] = Route(m.name, verb, path, queries, hasBody, result, kind)
        }
        return routes
    }
}

/** The raw class of [t], or null for a type variable. */
internal fun rawOf(t: Type?): Class<*>? = when (t) {
    is Class<*> -> t
    is ParameterizedType -> t.rawType as Class<*>
    is WildcardType -> rawOf(t.upperBounds.firstOrNull())
    is GenericArrayType -> java.lang.reflect.Array.newInstance(rawOf(t.genericComponentType) ?: Any::class.java, 0).javaClass
    else -> null
}

/** The [i]th type argument of [t], Object when it has none. */
internal fun argOf(t: Type, i: Int): Type {
    val a = (t as? ParameterizedType)?.actualTypeArguments?.getOrNull(i) ?: return Any::class.java
    return if (a is WildcardType) a.upperBounds[0] else a
}

internal fun isListType(t: Type): Boolean = rawOf(t)?.let { Collection::class.java.isAssignableFrom(it) || it.isArray } == true

/** The element type of a collection or array type. */
internal fun elementOf(t: Type): Type = when {
    t is GenericArrayType -> t.genericComponentType
    rawOf(t)?.isArray == true -> rawOf(t)!!.componentType
    else -> argOf(t, 0)
}

/** Whether [c] is one of the app's beans (not a JDK, Kotlin, Gson or Android type). */
internal fun isBean(c: Class<*>?): Boolean = c != null && !c.isPrimitive && !c.isArray && !c.isEnum && !c.isInterface &&
    !Modifier.isAbstract(c.modifiers) && listOf("java.", "javax.", "kotlin.", "android.", "com.google.", "okhttp3.", "retrofit2.")
    .none { c.name.startsWith(it) }

/** The JSON fields of a bean class and its bean superclasses: JSON name to field type. */
internal fun beanFields(c: Class<*>): List<Pair<String, Type>> {
    val out = ArrayList<Pair<String, Type>>()
    var k: Class<*>? = c
    while (k != null && isBean(k)) {
        for (f in k.declaredFields) {
            if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
            val name = f.getAnnotation(SerializedName::class.java)?.value ?: f.name
            if (out.none { it.first == name }) out += name to f.genericType
        }
        k = k.superclass
    }
    return out
}

private val nullableCache = java.util.concurrent.ConcurrentHashMap<Class<*>, Set<String>>()

/**
 * The JSON names of a Kotlin bean's nullable properties (read with kotlin-reflect); a missing
 * value there answers null, as the app's own server leaves it, rather than a neutral value.
 */
internal fun nullableFields(c: Class<*>): Set<String> = nullableCache.getOrPut(c) {
    try {
        val names = HashSet<String>()
        var k: Class<*>? = c
        while (k != null && isBean(k)) {
            if (k.isAnnotationPresent(Metadata::class.java)) {
                for (p in k.kotlin.declaredMemberProperties) {
                    val f = p.javaField ?: continue
                    if (p.returnType.isMarkedNullable) names += f.getAnnotation(SerializedName::class.java)?.value ?: f.name
                }
            }
            k = k.superclass
        }
        names
    } catch (e: Throwable) {
        emptySet()
    }
}

/** The bean that carries a type's entities: the element of a list, of a paged wrapper, or the bean itself. */
internal fun itemTypeOf(t: Type): Type? {
    if (isListType(t)) return elementOf(t)
    val c = rawOf(t) ?: return null
    if (!isWrapper(c)) return if (isBean(c)) t else null
    val list = beanFields(c).firstOrNull { isListType(it.second) } ?: return t
    val env = envOf(t)
    return elementOf(resolve(list.second, env))
}

/** Whether [c] is a page or result wrapper (items, totals, nested pages) rather than an entity: it has lists and no id. */
internal fun isWrapper(c: Class<*>?): Boolean = isBean(c) && beanFields(c!!).let { f ->
    f.none { it.first == "id" } && f.any { isListType(it.second) || (rawOf(it.second) != c && isBean(rawOf(it.second)) && beanFields(rawOf(it.second)!!).let { g -> g.none { x -> x.first == "id" } && g.any { x -> isListType(x.second) } }) }
}

/** Type-variable bindings of a parameterized type, by variable name. */
internal fun envOf(t: Type, outer: Map<String, Type> = emptyMap()): Map<String, Type> {
    val c = rawOf(t) ?: return emptyMap()
    val args = (t as? ParameterizedType)?.actualTypeArguments ?: return emptyMap()
    return c.typeParameters.zip(args).associate { (v, a) -> v.name to resolve(a, outer) }
}

internal fun resolve(t: Type, env: Map<String, Type>): Type = when (t) {
    is TypeVariable<*> -> env[t.name] ?: Any::class.java
    is WildcardType -> resolve(t.upperBounds[0], env)
    is ParameterizedType -> if (t.actualTypeArguments.none { it is TypeVariable<*> || it is WildcardType }) t else object : ParameterizedType {
        private val args = t.actualTypeArguments.map { resolve(it, env) }.toTypedArray()
        override fun getActualTypeArguments(): Array<Type> = args
        override fun getRawType(): Type = t.rawType
        override fun getOwnerType(): Type? = t.ownerType
    }
    else -> t
}

/** Which entity collection a bean name or method name speaks of. */
internal object Kinds {

    private val table = listOf(
        "Smo" to "smos",
        "Ctcae|Brinetor|BRINETOR" to "ctcaes",
        "Pipeline" to "pipelines",
        "CooperationCustomer|Partner" to "partners",
        "ServiceType|GoodsServicesType" to "serviceTypes",
        "TestSystem|TrialSystem" to "trialSystems",
        "GoodsService|ServiceSetting|ServiceStatistic|ServiceItem" to "services",
        "CommonPhrase" to "phrases",
        "Article" to "articles",
        "Dynamic|Idea" to "ideas",
        "Answer" to "answers",
        "Question|QA" to "questions",
        "Comment" to "comments",
        "Topic" to "topics",
        "HotWord" to "hotWords",
        "Message|BlockMessage" to "messages",
        "Circle|Vote" to "circles",
        "OfficeAddress" to "officeAddresses",
        "Session|Event|Activit" to "events",
        "DocCoupon|Coupon" to "couponRecords",
        "DocTask|DocumentTask" to "docTasks",
        "DownloadDynamic" to "downloads",
        "ZenvoRix|GroupBuying" to "groupBuyings",
        "Evaluation" to "evaluations",
        "Course|College|DalreZa|Learning" to "courses",
        "Doc" to "documents",
        "Banner" to "banners",
        "Version" to "versions",
        "Contact" to "contacts",
        "MediaFile|RenleDor|Upload" to "mediaFiles",
        "VelneRex|SurveyRecord|SignUp" to "surveyRecords",
        "Project|Survey|Intention|VelneRex|Chance|SignUp|Examine|Reply" to "projects",
        "Investigator|Researcher|Specialty" to "investigators",
        "Office|Department|HotRecord|Major" to "departments",
        "Trial|Cde" to "trials",
        "Indication|Symptom|TherapyArea" to "indications",
        "ResearchProduct|ProductClassification" to "products",
        "Province" to "provinces",
        "SSUValue|SsuBasicFlowList|SsuDurationList|SsuEthicsMeetingFrequency" to "ssuValues",
        "^IdentityBean$|CodesByType" to "codes",
        "Company|Companies|Optimize" to "companies",
        "Org|Studysite|Ssu|SSU|Ethic|Finding" to "studysites",
        "Author|User|Fans|Colleague|Member|Identity|Nearby|Follow|Attention|Recommend" to "users",
    ).map { (k, v) -> Regex(k) to v }

    fun of(name: String): String? = table.firstOrNull { it.first.containsMatchIn(name) }?.second

    /** The kind of the bean a type carries; result-only beans have none. */
    fun ofType(t: Type): String? {
        val item = rawOf(itemTypeOf(t) ?: return null) ?: return null
        return if (isBean(item)) of(item.simpleName) else null
    }

    /** The singular of a kind, as in foreign keys: "studysites" to "studysite", "companies" to "company". */
    fun singular(kind: String): String = if (kind.endsWith("ies")) kind.removeSuffix("ies") + "y" else kind.removeSuffix("s")
}

/**
 * Builds the JSON the app parses for a type from stored entities: every field of the target bean
 * is filled from the entity by its JSON name, converted to the field's type, and missing fields
 * get a neutral value so that Kotlin non-null fields are never left null. Missing nested beans of
 * a known kind are joined from the store (an article's author from its creatorId, ...), and
 * entities are decorated with the caller's like/collection/follow state.
 */
internal class Renderer(private val store: EntityStore, private val social: Social, private val me: String?) {

    fun conform(value: JsonElement?, type: Type, depth: Int = 0, env: Map<String, Type> = emptyMap()): JsonElement {
        val t = resolve(type, env)
        val raw = rawOf(t) ?: return value ?: JsonNull.INSTANCE
        val v = value?.takeUnless { it.isJsonNull }
        val p = v as? JsonPrimitive
        return when {
            raw == String::class.java || raw == CharSequence::class.java ->
                JsonPrimitive(if (p != null) p.asString else v?.toString() ?: "")
            raw == Boolean::class.javaPrimitiveType || raw == Boolean::class.javaObjectType ->
                JsonPrimitive(p != null && (if (p.isBoolean) p.asBoolean else p.asString == "true" || p.asString == "1"))
            raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType ||
                raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType ->
                JsonPrimitive(p?.asString?.toDoubleOrNull() ?: 0.0)
            raw.isPrimitive || Number::class.java.isAssignableFrom(raw) ->
                JsonPrimitive(p?.asString?.toDoubleOrNull()?.toLong() ?: 0L)
            JsonObject::class.java == raw -> v as? JsonObject ?: JsonObject()
            JsonArray::class.java == raw -> v as? JsonArray ?: JsonArray()
            JsonElement::class.java.isAssignableFrom(raw) -> v ?: JsonNull.INSTANCE
            isListType(t) -> JsonArray().apply {
                val element = resolve(elementOf(t), env)
                (v as? JsonArray)?.forEach { add(conform(it, element, depth + 1, env)) }
            }
            Map::class.java.isAssignableFrom(raw) -> v as? JsonObject ?: JsonObject()
            !isBean(raw) -> v ?: JsonNull.INSTANCE
            depth > 5 || (v == null && depth > 3) -> v ?: JsonNull.INSTANCE
            else -> bean(v as? JsonObject, t, raw, depth, envOf(t, env))
        }
    }

    private fun bean(source: JsonObject?, t: Type, raw: Class<*>, depth: Int, env: Map<String, Type>): JsonObject {
        val kind = Kinds.of(raw.simpleName)
        var obj = if (source != null && kind != null) decorate(source) else source
        val fields = beanFields(raw)
        val feedField = fields.firstOrNull { rawOf(it.second) == JsonObject::class.java }?.first
        if (obj != null && feedField != null && !obj.has(feedField)) obj = feedItem(obj, feedField, depth)
        val out = JsonObject()
        val nullable = nullableFields(raw)
        for ((name, fieldType) in fields) {
            var fieldValue = obj?.get(name)
            if ((fieldValue == null || fieldValue.isJsonNull) && obj != null && depth < 4) fieldValue = join(obj, name, resolve(fieldType, env))
            out.add(name, if ((fieldValue == null || fieldValue.isJsonNull) && name in nullable) JsonNull.INSTANCE else conform(fieldValue, fieldType, depth + 1, env))
        }
        return out
    }

    /**
     * A feed row (recommendation, followed content, search result) around the entity [e]: the
     * entity as the bean its kind is parsed as, under [field], and the row type the adapters
     * switch on (0/1/7 articles by creator type, 2 ideas, 3 questions, 4 answers).
     */
    private fun feedItem(e: JsonObject, field: String, depth: Int): JsonObject {
        val kind = store.locate(e.str("id"))?.first
        val out = decorate(e)
        out.add(field, Rules.FEED_BEANS[kind]?.let { conform(e, it, depth) } ?: e)
        out.addProperty("type", when (kind) {
            "articles" -> when (e.num("articleCreatorType").toInt()) { 0 -> 0; 1 -> 1; else -> 7 }
            "ideas" -> 2
            "questions" -> 3
            "answers" -> 4
            "users" -> 5
            "studysites" -> 6
            else -> 8
        })
        return out
    }

    /**
     * The like, collection and follow state of [e] for the caller, on a copy, with the fields the server derives from
     * the stored ones: an introduction without its HTML tags, the region of content (events, articles, posts, ...) as
     * its author's, and an investigator's trials in progress.
     */
    fun decorate(e: JsonObject): JsonObject {
        val id = e.str("id") ?: return e
        val out = e.deepCopy()
        e.str("description")?.let { out.addProperty("descriptionNoTag", it.replace(Regex("<[^>]*>"), "")) }
        if (!e.has("ipRegion")) store.get("users", e.str("creatorId"))?.str("ipRegion")?.let { out.addProperty("ipRegion", it) }
        if (store.get("investigators", id) != null) {
            out.addProperty("haveCdeProjectCount", store.where("trials") { it.str("investigatorId") == id && it.str("studyStatus") == "进行中" }.size)
        }
        out.addProperty("isThumbsUp", social.has("reactions", me, id))
        out.addProperty("isCollection", social.has("collections", me, id))
        val follows = social.has("attentions", me, id) || social.has("attentions", me, e.str("creatorId"))
        out.addProperty("isAttention", follows)
        out.addProperty("isAttentioned", follows)
        if (e.has("blocks")) out.addProperty("joined", social.has("circleMembers", me, id))
        social.find("learnings", me, id)?.let { out.addProperty("learningProgress", it.num("learningProgress")) }
        if (e.has("trySeeType")) courseState(e, out)
        if (e.has("courseVideos")) courseVideos(e, out)
        store.where("remarks") { it.str("userId") == me && it.str("entityId") == id }.firstOrNull()?.let {
            out.addProperty("remarkOrNickName", it.str("remark"))
            out.addProperty("userRemark", it.str("remark"))
        }
        return out
    }

    /**
     * The caller's state on course [e] (CollegeDetailFragment): 4 studied through and not yet rated, 5 joined, 3 may join (free, or its group is full),
     * 2 in a group still short of members, 1 paid and not yet grouped (trial viewing only).
     */
    private fun courseState(e: JsonObject, out: JsonObject) {
        val id = e.str("id")
        val group = store.where("groupBuyings") { g -> g.str("courseId") == id && (g.str("creatorId") == me ||
            g.getAsJsonArray("groupJoiners")?.any { (it as JsonObject).str("joinerId") == me } == true) }.lastOrNull()
        val left = Rules.GROUP_JOINERS - (group?.getAsJsonArray("groupJoiners")?.size() ?: 0)
        out.addProperty("courseLearningState", when {
            social.find("learnings", me, id)?.num("learningProgress") == 1.0 &&
                store.where("evaluations") { it.str("courseId") == id && it.str("creatorId") == me }.isEmpty() -> 4
            social.has("learnings", me, id) -> 5
            e.str("cost").let { it == null || it == "0" } || group != null && left <= 0 -> 3
            group != null -> 2
            else -> 1
        })
        group?.let { out.addProperty("courseGroupBuyingId", it.str("id")); out.addProperty("groupLeftUserCount", left) }
    }

    /**
     * The caller's study of each video of course [e] (playProgress, the seconds played, and its share of the video as
     * playProgressText, finished at all of it) and the download of its materials (userPrivilege 1: the course is free or joined).
     */
    private fun courseVideos(e: JsonObject, out: JsonObject) {
        val learning = social.find("learnings", me, e.str("id"))
        val played = learning?.getAsJsonObject("videoProgress") ?: JsonObject()
        val privilege = if (me != null && (learning != null || e.str("cost").let { it == null || it == "0" })) 1 else 0
        out.getAsJsonArray("courseVideos")?.map { it.asJsonObject }?.forEach { v ->
            val share = minOf(1.0, played.num(v.str("id") ?: "") / v.num("duration").coerceAtLeast(1.0))
            v.addProperty("playProgress", played.num(v.str("id") ?: ""))
            v.addProperty("playProgressText", "${(share * 100).toInt()}%")
            v.addProperty("finished", share >= 1.0)
            v.getAsJsonArray("courseMaterials")?.forEach { it.asJsonObject.addProperty("userPrivilege", privilege) }
        }
    }

    /** A missing nested bean or list of [owner], found in the store by the owner's keys. */
    private fun join(owner: JsonObject, name: String, type: Type): JsonElement? {
        if (isListType(type)) {
            val kind = Kinds.ofType(type) ?: return null
            val id = owner.str("id") ?: return null
            return JsonArray().apply { related(kind, id).take(20).forEach { add(it) } }
        }
        val raw = rawOf(type)
        if (!isBean(raw)) return null
        val kind = Kinds.of(raw!!.simpleName) ?: return null
        if (isWrapper(raw)) {
            val id = owner.str("id") ?: return null
            val items = related(kind, id)
            // A nested page (comments of an article, a company's services, ...): the owner's related entities, under "items" and the bean's lists of that kind.
            val page = JsonArray().apply { items.take(20).forEach { add(it) } }
            return JsonObject().apply {
                add("items", page)
                beanFields(raw).filter { isListType(it.second) && Kinds.ofType(it.second) == kind }.forEach { add(it.first, page) }
                addProperty("totalCount", items.size)
            }
        }
        val keys = if (kind == "users") listOf(name + "Id", "creatorId", "userId", "identityUserId", "authorId", "senderId")
        else listOf(name + "Id", Kinds.singular(kind) + "Id", "organizationId", "studysiteId", "companyId")
        for (key in keys) {
            val id = owner.str(key) ?: continue
            return store.get(kind, id) ?: store.locate(id)?.second ?: continue
        }
        return null
    }

    /** The entities of [kind] that point at [ownerId] through one of their *Id fields. */
    fun related(kind: String, ownerId: String): List<JsonObject> =
        store.where(kind) { e -> e.entrySet().any { (k, v) -> k != "id" && k.endsWith("Id") && sameValue(v, ownerId) } }
}
