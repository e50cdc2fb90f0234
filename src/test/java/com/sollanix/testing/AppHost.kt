package com.sollanix.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppBuildConfig
import com.sollanix.server.BackendStandIn
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the tests share: the backend stand-in on this machine with the app pointed at it, and ways to
 * let the app's background work land on the main thread and to read what a screen shows.
 */
object AppHost {

    /** Starts a fresh backend stand-in and points the app's network layer at it. */
    fun startBackend(): BackendStandIn {
        val backend = BackendStandIn.start()
        AppBuildConfig.BASE_URL = backend.baseUrl
        AppBuildConfig.H5_URL = backend.baseUrl.trimEnd('/')
        return backend
    }

    /**
     * Runs the main looper, with the clock moving on by [stepMs] each round, until [done] holds or
     * [timeoutMs] of real time has passed; the app's requests run on other threads meanwhile.
     */
    fun idleUntil(timeoutMs: Long = 10_000, stepMs: Long = 50, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** The texts of the shown TextViews under [root], in layout order. */
    fun shownTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shownTexts(activity: Activity): List<String> = shownTexts(activity.window.decorView)
}
