package app.picker

/**
 * 选择器的结果回调，取消选择时不回调
 */
abstract class OnResultCallbackListener<T> {

    /**
     * @param list 选中的媒体
     * @param paths 选中媒体的本地文件路径，与 list 一一对应
     * @param isOriginal 是否勾选了原图
     */
    abstract fun onResult(list: ArrayList<T>?, paths: ArrayList<String?>?, isOriginal: Boolean)
}
