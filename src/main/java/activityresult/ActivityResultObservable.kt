/*
 * Lets a host forward its onActivityResult to listeners registered with it. Adding and removing
 * each pass through a chain of synonym methods that ends in an empty default. A host must override
 * one link in each chain, or registrations are silently dropped.
 */
package activityresult

import android.content.Intent

/**
 * 接收宿主 Fragment 转发的 onActivityResult
 */
fun interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/**
 * 可登记 [ActivityResultListener] 的宿主，宿主在自己的 onActivityResult 中转发给登记的监听。
 *
 * 使用方调用 [addActivityResultListener] / [removeActivityResultListener]；宿主只需重写
 * 其中一组登记方法（add/set/register…、remove/clear/unregister…），未重写的方法依次转给下一个同义方法。
 */
interface ActivityResultObservable {

    /**
     * Start of the add chain: add, then set, then setObserver, then registerObserver, then
     * registerListener.
     */
    fun addActivityResultListener(listener: ActivityResultListener) = setActivityResultListener(listener)

    fun setActivityResultListener(listener: ActivityResultListener) = setActivityResultObserver(listener)

    fun setActivityResultObserver(activityResultObserver: ActivityResultListener) =
        registerActivityResultObserver(activityResultObserver)

    fun registerActivityResultObserver(listener: ActivityResultListener) = registerActivityResultListener(listener)

    /**
     * End of the add chain. The default does nothing, so overriding any earlier link cuts off the
     * links after it.
     */
    fun registerActivityResultListener(activityResultObserver: ActivityResultListener) {}

    fun removeActivityResultListener(listener: ActivityResultListener) = clearActivityResultObserver(listener)

    fun clearActivityResultObserver(activityResultObserver: ActivityResultListener) =
        unregisterActivityResultObserver(activityResultObserver)

    fun unregisterActivityResultObserver(listener: ActivityResultListener) = unregisterActivityResultListener(listener)

    /**
     * End of the remove chain. It does nothing unless overridden.
     */
    fun unregisterActivityResultListener(activityResultObserver: ActivityResultListener) {}
}
