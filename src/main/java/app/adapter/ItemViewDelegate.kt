package app.adapter

import com.lxj.easyadapter.ViewHolder

/**
 * 多类型适配器代理接口
 *
 * <p> 功能描述　：实现此方法来控制ListView/RecyclerView的哪一项使用哪个布局</p>
 */
interface ItemViewDelegate<T> {

    /**
     * 多布局渲染的布局id
     */
    fun getItemViewLayoutId(): Int

    /**
     * 是否当前这个布局种类，根据数据[position]，决定是否返回使用当前这个 ItemViewDelegate<T> 的布局 来渲染
     */
    fun isForViewType(item: T?, position: Int): Boolean

    /**
     * 具体的渲染行为，将item上的数据，渲染到itemView上
     */
    fun convert(holder: ViewHolder, t: T?, position: Int)

    /**
     * 具体的渲染行为，将item上的数据，渲染到itemView上，增量刷新接口
     */
    fun convertWithPayloads(holder: ViewHolder, t: T?, position: Int, payloads: List<Any>?)
}
