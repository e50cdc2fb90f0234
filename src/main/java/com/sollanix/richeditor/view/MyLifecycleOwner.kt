/*
 * Provides a standalone lifecycle owner whose registry is created lazily and moved to STARTED at
 * construction, so components bound to it stay active until stop() drops it to CREATED; start()
 * returns it to STARTED.
 */
package com.sollanix.richeditor.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class MyLifecycleOwner: LifecycleOwner {

    private val registryLazy = lazy {
        LifecycleRegistry(this)
    }

    val registry by registryLazy

    init {
        //保证lifecycle是started状态
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override val lifecycle: Lifecycle
        get() = registry

    fun start() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun stop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
