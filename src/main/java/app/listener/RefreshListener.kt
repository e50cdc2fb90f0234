/*
 * Callback contract with a single refresh hook that takes no arguments.
 */
package app.listener

interface RefreshListener {
    fun onRefresh()
}
