/*
 * List type for SinaDataBeanItem entries; every override forwards to ArrayList unchanged, so
 * lookups and remove compare items by data-class equality.
 */
package com.sollanix.application.bean

class SinaDataBean : ArrayList<SinaDataBeanItem>(){
    override fun contains(element: SinaDataBeanItem): Boolean {
        return super.contains(element)
    }
    open override val size: Int
        get() = super.size



    override fun indexOf(element: SinaDataBeanItem): Int {
        return super.indexOf(element)
    }



    override fun lastIndexOf(element: SinaDataBeanItem): Int {
        return super.lastIndexOf(element)
    }



    /**
     * Throws for an index outside 0 until size; the elements after it shift down by one.
     */
    override fun removeAt(index: Int): SinaDataBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: SinaDataBeanItem): Boolean {
        return super.remove(element)
    }
}
