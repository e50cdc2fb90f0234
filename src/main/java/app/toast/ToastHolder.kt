/*
 * Factory that returns a new ToastProviderImpl on every createProvider call.
 */
package app.toast

import provider.ToastProvider
import provider.ToastProviderImpl

object ToastHolder {

    @JvmStatic
    fun createProvider(): ToastProvider {
        return ToastProviderImpl()
    }
}
