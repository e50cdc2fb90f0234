// Backend stand-in: the in-memory data of the local replacement for the app's API server.
// Not the real server; it holds one run's entities, starting from seed.json.
package com.sollanix.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A string value of [name], or null when it is missing, null or not a primitive. */
internal fun JsonObject.str(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString

/** A number value of [name], 0 when it is missing or not numeric. */
internal fun JsonObject.num(name: String): Double =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull() ?: 0.0

/** Adds [delta] to the number field [name]. */
internal fun JsonObject.bump(name: String, delta: Int) {
    addProperty(name, maxOf(0, num(name).toInt() + delta))
}

/** The server clock in the form the app parses ("yyyy-MM-dd HH:mm:ss"), in the zone of the machine it runs on. */
internal fun nowIso(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())

/**
 * Entity collections by kind ("articles", "users", ...), each a list of JSON objects with an
 * "id", plus the seed's settings objects. All reads and writes go through one lock.
 */
internal class EntityStore(seed: JsonObject) {

    private val kinds = LinkedHashMap<String, MutableList<JsonObject>>()

    /** Seed entries that are single objects (tab settings, H5 pages, ...). */
    val settings = JsonObject()

    private var nextId = 1

    init {
        for ((kind, value) in seed.entrySet()) {
            if (value.isJsonArray) {
                kinds[kind] = value.asJsonArray.filterIsInstance<JsonObject>().map { it.deepCopy() }.toMutableList()
            } else {
                settings.add(kind, value.deepCopy())
            }
        }
    }

    /** The live list of [kind]; an unknown kind is an empty collection. */
    @Synchronized
    fun all(kind: String): MutableList<JsonObject> = kinds.getOrPut(kind) { mutableListOf() }

    @Synchronized
    fun get(kind: String, id: String?): JsonObject? =
        if (id.isNullOrEmpty()) null else all(kind).firstOrNull { it.str("id") == id }

    /** The kind and entity holding [id], searched over every collection. */
    @Synchronized
    fun locate(id: String?): Pair<String, JsonObject>? {
        if (id.isNullOrEmpty()) return null
        for ((kind, list) in kinds) list.firstOrNull { it.str("id") == id }?.let { return kind to it }
        return null
    }

    @Synchronized
    fun newId(kind: String): String = "${kind.trimEnd('s')}-${System.currentTimeMillis() % 100000}-${nextId++}"

    /** Adds an entity built from [fields]; id, creatorId and creationTime are filled in. */
    @Synchronized
    fun create(kind: String, fields: JsonObject, creatorId: String?): JsonObject {
        val entity = fields.deepCopy()
        if (entity.str("id").isNullOrEmpty() || get(kind, entity.str("id")) != null) {
            entity.addProperty("id", newId(kind))
        }
        if (creatorId != null && !entity.has("creatorId")) entity.addProperty("creatorId", creatorId)
        if (!entity.has("creationTime")) entity.addProperty("creationTime", nowIso())
        all(kind).add(0, entity)
        return entity
    }

    /** Merges [fields] into the entity [id] of [kind]; null when there is none. */
    @Synchronized
    fun update(kind: String, id: String?, fields: JsonObject): JsonObject? {
        val entity = get(kind, id) ?: return null
        for ((k, v) in fields.entrySet()) if (k != "id") entity.add(k, v.deepCopy())
        entity.addProperty("lastModificationTime", nowIso())
        return entity
    }

    @Synchronized
    fun delete(kind: String, id: String?): JsonObject? {
        val entity = get(kind, id) ?: return null
        all(kind).remove(entity)
        return entity
    }

    /**
     * Moves the entity [id] one place up (toward the lower sort) or down among its owner's rows (those of the same
     * organization, studysite or company) in the list the app shows it in, in sort order, and numbers their sort anew.
     * The app lists an institution's contacts apart by department (机构联系人 Studysite, 伦理联系人 Ethics) and SMOs by
     * isPreferred (机构优选, 合作SMO); a company's contacts are one list.
     */
    @Synchronized
    fun move(kind: String, id: String?, up: Boolean): JsonObject? {
        val entity = get(kind, id) ?: return null
        val owner = listOf("organizationId", "studysiteId", "companyId").firstOrNull { entity.has(it) }
        val apart = listOfNotNull("department".takeIf { entity.str("type") == "Studysite" }, "isPreferred")
        val list = all(kind).filter { (owner == null || it.get(owner) == entity.get(owner)) && apart.all { f -> it.get(f) == entity.get(f) } }
            .sortedBy { it.num("sort") }.toMutableList()
        val i = list.indexOf(entity)
        val j = if (up) i - 1 else i + 1
        if (j in list.indices) {
            list[i] = list[j]
            list[j] = entity
        }
        list.forEachIndexed { n, e -> e.addProperty("sort", n) }
        return entity
    }

    /** The entities of [kind] matching [filter]. */
    @Synchronized
    fun where(kind: String, filter: (JsonObject) -> Boolean): List<JsonObject> = all(kind).filter(filter)

    companion object {

        /** Where seed.json lies: a system property, the class path, or stubs/server under a parent of the working dir. */
        fun loadSeed(): JsonObject {
            System.getProperty("sollanix.backendSeed")?.let { return parse(File(it).readText()) }
            for (name in listOf("com/sollanix/server/seed.json", "server/com/sollanix/server/seed.json")) {
                EntityStore::class.java.classLoader?.getResourceAsStream(name)?.use {
                    return parse(it.reader(Charsets.UTF_8).readText())
                }
            }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/server/com/sollanix/server/seed.json")
                if (file.isFile) return parse(file.readText())
                dir = dir.parentFile
            }
            error("seed.json not found; set -Dsollanix.backendSeed=PATH")
        }

        private fun parse(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
    }
}

/** Whether the value [v] matches the request text [text]: numbers by value, the rest case-insensitively. */
internal fun sameValue(v: JsonElement?, text: String): Boolean {
    if (v == null || v.isJsonNull) return false
    if (v is JsonArray) return v.any { sameValue(it, text) }
    if (v !is JsonPrimitive) return false
    if (v.isNumber) return text.toDoubleOrNull() == v.asDouble
    return v.asString.equals(text, ignoreCase = true)
}

/** Whether any string in [e] (nested objects and arrays included) contains [word]. */
internal fun containsText(e: JsonElement?, word: String): Boolean = when {
    e == null || e.isJsonNull -> false
    e is JsonPrimitive -> e.isString && e.asString.contains(word, ignoreCase = true)
    e is JsonArray -> e.any { containsText(it, word) }
    e is JsonObject -> e.entrySet().any { (k, v) -> !k.endsWith("Id") && k != "id" && containsText(v, word) }
    else -> false
}
