package com.sollanix.application.ui.company.services

import xg.d

/**
 * Forwards each value unchanged to the wrapped function, so a Kotlin lambda can serve as d<T>.
 */
class FunctionConsumer<T>(private val function: Function1<T, Unit>) : d<T> {
    override fun accept(value: T) {
        function(value)
    }

}
