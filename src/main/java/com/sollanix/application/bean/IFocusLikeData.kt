/*
 * Contract for implementers that supply a RecyclerView adapter together with a String-keyed
 * HashMap of FocusLikeData.
 */
package com.sollanix.application.bean

import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

interface IFocusLikeData {
    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>
    fun getFocusLikeMapData(): HashMap<String, FocusLikeData>
}
