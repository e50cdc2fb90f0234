package db

import com.sollanix.application.bean.MyObjectBox
import com.sollanix.lylib.BaseApp
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * Holds the app's one ObjectBox store, built from MyObjectBox with the application context the
 * first time any box is asked for.
 */
object BoxStoreHolder {

    /**
     * The store; built once, on first read.
     */
    val store: BoxStore by lazy {
        MyObjectBox.builder().androidContext(BaseApp.getInstance()).build()
    }

    /** The store, for callers that name it boxStore. */
    val boxStore: BoxStore
        @JvmName("boxStoreValue") get() = store

    /** This holder, for callers that reach the store through an instance. */
    val instance: BoxStoreHolder
        @JvmName("instanceValue") get() = this

    fun getInstance(): BoxStoreHolder = this

    fun instance(): BoxStoreHolder = this

    fun get(): BoxStoreHolder = this

    fun boxStoreHolder(): BoxStore = store

    fun store(): BoxStore = store

    fun getBoxStore(): BoxStore = store

    /**
     * The box of [entityClass] in the store.
     */
    fun <T> boxFor(entityClass: Class<T>): Box<T> = store.boxFor(entityClass)

    fun <T> getBox(entityClass: Class<T>): Box<T> = boxFor(entityClass)
}
