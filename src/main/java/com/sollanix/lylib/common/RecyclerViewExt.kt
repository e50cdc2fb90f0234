/*
 * Two ways to add an ItemDecoration: setItemDecoration and applyItemDecoration first remove every
 * existing one, while addDecoration and addSpaceDecoration append to them.
 */
package com.sollanix.lylib.common

import androidx.recyclerview.widget.RecyclerView

/**
 * 设置唯一的分割线：先移除已有的全部 ItemDecoration 再添加，重复绑定时不会叠加间距。
 */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    while (itemDecorationCount > 0) {
        // Index 0 is removed each time because the rest shift down; the loop stops when the count
        // reaches 0.
        removeItemDecorationAt(0)
    }
    addItemDecoration(decoration)
}

fun RecyclerView.applyItemDecoration(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/**
 * 在已有的 ItemDecoration 之后再添加一个。
 */
fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addSpaceDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
