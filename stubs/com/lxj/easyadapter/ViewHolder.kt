// Stand-in for lxj EasyAdapter's ViewHolder (the library is not served here): the RecyclerView
// holder of one inflated item view.
package com.lxj.easyadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView)
