/*
 * Shows a list of organisation contacts supplied by the caller. Each row can open a business card
 * popup or start a chat. init inflates the layout and sets it as content before setupViews, which
 * fills in the title and binds the RecyclerView.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.BusinessCardPopUtils
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsBean
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 机构选择 PopupWindow
 *
 * @param fragment 宿主 Fragment
 * @param title 顶部标题
 * @param contacts 机构联系人列表，由调用方传入
 */
class OrgSelectPopup2(
    val fragment: Fragment,
    private var title: String,
    private val contacts: List<ContactsBean>
) : BasePopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
) {

    init {
        val contentView = LayoutInflater.from(fragment.context)
            .inflate(R.layout.popwindow_select_org, null)
        setContentView(contentView)
        setupViews()
    }

    fun dpToPx(dp: Int): Int {
        // This throws if the fragment is not attached, because its context is then null.
        val context = fragment.context!!
        // The result is truncated. At density 1.5, 13 dp gives 19.5 and returns 19. At density
        // 3.0, 12 dp gives 36.
        return (context.resources.displayMetrics.density * dp).toInt()
    }

    fun setupViews() {
        val topTitleTextView = contentView.findViewById<TextView>(R.id.tv_top_title)
        topTitleTextView.text = title

        val adapter = OrgSettledContactsAdapter(
            contacts,
            { content, copyText ->
                BusinessCardPopUtils.helper.showBusinessCardPopUp(fragment, content, copyText)
            },
            { chatId ->
                dismiss()
                // The popup is dismissed first, and then the fragment's NavController opens the
                // chat screen.
                val navController = fragment.findNavController()
                val bundle = Bundle().apply {
                    putString("CHAT_TYPE", "CHAT_TYPE_ORG_CONTACT")
                    putString("BUNDLE_KEY_CHAT_ID", chatId)
                    // The current login user of the Tencent IM SDK is passed along with the chat
                    // id.
                    putString("BUNDLE_KEY_IM_ID", V2TIMManager.getInstance().loginUser)
                }
                navController.navigate(R.id.chatFragment, bundle)
            }
        )

        val myOrgsRecyclerView = contentView.findViewById<RecyclerView>(R.id.rv_my_orgs)

        // The padding is 12 dp on the sides and 16 dp on top and bottom, converted with the
        // fragment's display density.
        myOrgsRecyclerView.setPadding(dpToPx(12), dpToPx(16), dpToPx(12), dpToPx(16))

        myOrgsRecyclerView.layoutManager = LinearLayoutManager(fragment.context)

        myOrgsRecyclerView.adapter = adapter
    }
}
