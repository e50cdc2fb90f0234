/*
 * Binds each common-phrase row by showing its title, sending the shown text to onTextClick when
 * tapped, and sending the item's id to onDeleteClick when the delete icon is tapped.
 */
package com.sollanix.application.ui.tools.org.project

import android.view.View
import android.widget.ImageView
import com.sollanix.application.R
import com.sollanix.application.bean.CommonPhrases
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLTextView

/**
 * 常见短语
 */
class CommonPhrasesAdapter(
    val list: MutableList<CommonPhrases>,
    val onTextClick: ((text: String) -> Unit)?,
    val onDeleteClick: ((id: String) -> Unit)?,
) :
    BaseSimpleRecyclerAdapter<CommonPhrases>(R.layout.item_common_phrases, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: CommonPhrases) {
        itemView.findViewById<BLTextView>(R.id.tv_item).text = itemData.title
        itemView.findViewById<BLTextView>(R.id.tv_item).onClick {
            // Sends the text currently displayed, which was just set from the title, rather than
            // reading itemData again; a null callback makes the tap do nothing.
            onTextClick?.invoke(itemView.findViewById<BLTextView>(R.id.tv_item).text.toString())
        }
        itemView.findViewById<ImageView>(R.id.iv_delete).onClick {
            // Rows whose id is null ignore delete taps.
            itemData.id?.let { onDeleteClick?.invoke(it) }
        }

    }
}
