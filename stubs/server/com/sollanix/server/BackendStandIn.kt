// Backend stand-in: the local replacement for the app's API server, for tests and manual runs.
// Point the app at it with -Dsollanix.baseUrl=<baseUrl> (and -Dsollanix.h5Url=<baseUrl> for H5 pages),
// or by setting app.config.AppBuildConfig.BASE_URL / H5_URL before the network layer first loads.
package com.sollanix.server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import com.tencent.imsdk.v2.V2TIMStore
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * An HTTP server on 127.0.0.1 answering every route of app.api.ApiService from in-memory data
 * seeded by seed.json. Each [start] gives a fresh state, whose accounts it registers with Tencent IM's stand-in.
 */
class BackendStandIn private constructor(
    private val server: HttpServer,
    private val executor: ExecutorService,
    private val backend: Backend,
) {

    /** The port the server listens on. */
    val port: Int get() = server.address.port

    /** "http://127.0.0.1:PORT/", the value for AppBuildConfig.BASE_URL. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** The SMS code last issued to [phone] by sendVerificationCode and not yet used; for tests. */
    fun lastVerificationCode(phone: String): String? = backend.accounts.codeFor(phone)

    /** Makes the newest app version a mandatory update (or not); for tests of that case. */
    fun setUpdateMandatory(mandatory: Boolean) {
        backend.store.all("versions").maxByOrNull { it.num("versionCode") }?.addProperty("isMandatory", mandatory)
    }

    /**
     * The IM profile of the account [imId] as the backend registers it with Tencent IM: a user's nickname, avatar and
     * identity, or an organisation contact's name and avatar; each with its signature (the app's SelfSignatureBean).
     */
    private fun imProfile(imId: String): V2TIMUserFullInfo? {
        val user = backend.store.get("users", imId)
        val contact = backend.store.get("contacts", imId)
        val account = user ?: contact ?: return null
        val signature = JsonObject().apply {
            if (user != null) {
                addProperty("identity", user.str("latestCertificationInfo"))
                addProperty("identityType", "Users")
                addProperty("organizationType", user.str("certificationType"))
            } else {
                val organization = backend.store.locate(account.str("organizationId"))?.second?.str("name")
                addProperty("identity", listOfNotNull(organization, account.str("jobTitle")).joinToString(" "))
                addProperty("identityType", if (account.str("department") == "Ethics") "EthicsContact" else "OrganizationContact")
                addProperty("organizationType", account.str("type"))
            }
            addProperty("organizationId", account.str("organizationId"))
        }
        return V2TIMUserFullInfo().apply {
            setNickname(user?.str("nickName") ?: account.str("name"))
            faceUrl = account.str("avatar")
            selfSignature = signature.toString()
        }
    }

    companion object {

        /** Starts a server with a fresh copy of the seed data on a free port (or [port]). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendStandIn {
            val backend = Backend(EntityStore.loadSeed())
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            server.executor = executor
            server.createContext("/") { ex ->
                val reply = try {
                    backend.handle(ex)
                } catch (e: Throwable) {
                    Reply.error(500, "InternalError", e.toString())
                }
                ex.responseHeaders.add("Content-Type", reply.contentType)
                val bytes = reply.bytes
                if (bytes == null) {
                    ex.sendResponseHeaders(reply.status, -1)
                } else {
                    ex.sendResponseHeaders(reply.status, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                }
                ex.close()
            }
            server.start()
            return BackendStandIn(server, executor, backend).also {
                backend.baseUrl = it.baseUrl
                V2TIMStore.registerAccounts(it::imProfile)
            }
        }

        /** Runs the server until the process ends: `java -cp CLASSPATH com.sollanix.server.BackendStandIn [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("Backend stand-in listening at ${standIn.baseUrl}")
            println("Run the app with -Dsollanix.baseUrl=${standIn.baseUrl} -Dsollanix.h5Url=${standIn.baseUrl.trimEnd('/')}")
            Thread.currentThread().join()
        }
    }
}
