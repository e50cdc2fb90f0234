/*
 * Stores the Application statically so both companion getters return it as a Context.
 */
package com.sollanix.lylib

import android.app.Application
import android.content.Context

open class BaseApp : Application() {

    companion object {
        private lateinit var baseApplication: BaseApp

        fun getInstance(): Context = baseApplication

        /** Same as [getInstance]. */
        fun getContext(): Context = baseApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Until this runs, both getters throw because the lateinit field is unset.
        baseApplication = this
    }
}
