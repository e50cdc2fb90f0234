/*
 * Shows an identity that is still under review: if the arguments hold a parcelled
 * IdentityInfoBean, its avatar and organization name fill the view. The back button pops the
 * navigation stack.
 */
package com.sollanix.application.ui.certificate

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityInfoBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLTextView
import app.file.WebUrlUtils as ImageUrlHelper
import app.binding.loadImage

class AuditingFragment : BaseAppVmNoBindingFragment<BaseViewModel>() {
    override fun initViewModel(): BaseViewModel = BaseViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_auditing

    override fun initData(savedInstanceState: Bundle?) {
        // Without the bean, the logo and name keep their layout defaults. The back handler below
        // is wired either way.
        arguments?.getParcelable<IdentityInfoBean>("BUNDLE_KEY_IDENTITY_BEAN")?.also {
            requireView().findViewById<ImageFilterView>(R.id.iv_logo).loadImage(context!!, ImageUrlHelper.getUrl(it.avatar))
            requireView().findViewById<TextView>(R.id.tv_org_name).text = it.organizationName
        }

        requireView().findViewById<BLTextView>(R.id.tv_back).clickWithDebounce {
            getNavController().popBackStack()
        }
    }
}
