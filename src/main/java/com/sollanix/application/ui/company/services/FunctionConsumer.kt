package com.sollanix.application.ui.company.services

import io.reactivex.functions.Consumer

/**
 * Forwards each value unchanged to the wrapped function, so a Kotlin lambda can serve as Consumer<T>.
 */
class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }

}
