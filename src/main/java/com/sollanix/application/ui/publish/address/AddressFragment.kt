/*
 * Lets the user pick a location from a list of nearby places. Once location permission is
 * available it starts locating, and it shows each list published in viewModel.poiResults through
 * AddressAdapter. Typing, pull-to-refresh and load-more each call searchPoi. Picking a row posts
 * the matching AddressBean on EventBus and leaves the screen. The no-address button leaves too,
 * and posts an empty AddressBean first only when circleFlag is set.
 */
package com.sollanix.application.ui.publish.address

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.AddressBean
import com.sollanix.application.R
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.clickWithDebounce
import org.greenrobot.eventbus.EventBus
import app.file.DialogHelper
import app.file.PermissionUtils
import kotlinx.android.synthetic.main.fragment_address.*
import pub.devrel.easypermissions.AfterPermissionGranted as AfterGranted
import pub.devrel.easypermissions.EasyPermissions

class AddressFragment : BaseAppVmNoBindingFragment<AddressViewModel>(),
    EasyPermissions.PermissionCallbacks {
    /**
     * This is false when there are no arguments or the key is absent.
     */
    private val circleFlag by lazy { arguments?.getBoolean("BUNDLE_KEY_IS_CIRCLE", false) ?: false }
    override fun getLayoutId() = R.layout.fragment_address

    private lateinit var addressAdapter: AddressAdapter
    override fun initData(bundle: Bundle?) {
        // The callback is tied to this fragment's lifecycle, and it pops the navigation back stack
        // in place of the activity's default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.popBackStack()
                }
            }
        )
        // Only when both permissions are held does locating start here. Otherwise
        // doRequestPermission decides, and it also starts locating when just one of them is held.
        // For example, with fine missing but coarse granted, doRequestPermission sees coarse and
        // locates without asking.
        if (EasyPermissions.hasPermissions(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (EasyPermissions.hasPermissions(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                viewModel.startLocation(requireContext())
            } else {
                doRequestPermission()
            }
        } else {
            doRequestPermission()
        }

        rv_address.layoutManager = LinearLayoutManager(activity)
        // The clicked row is looked up by address in the view model's current results, so the bean
        // that gets posted comes from poiResults and not from the adapter's copy.
        addressAdapter = AddressAdapter(mutableListOf()) { position ->
            val address =
                viewModel.poiResults.value!!.first { it.address == addressAdapter.getItem(position).address }
            EventBus.getDefault().post(address)
            findNavController().popBackStack()
        }
        rv_address.adapter = addressAdapter
        // Each emission replaces the list, which also clears the selection, and ends both refresh
        // and load-more, whichever of them triggered the search.
        viewModel.poiResults.observe(viewLifecycleOwner) {
            addressAdapter.setData(it)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        et_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // A search runs after every edit, using the whole current text.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.searchPoi(editable.toString())
            }

        })
        tv_no_address.clickWithDebounce {
            if (circleFlag) {
                EventBus.getDefault().post(AddressBean())
            }
            findNavController().popBackStack()
        }

        refreshLayout.setOnRefreshListener {
            viewModel.searchPoi()
        }
        // The same search as a refresh, but with plus set to true.
        refreshLayout.setOnLoadMoreListener {
            viewModel.searchPoi(plus = true)
        }
    }

    override fun initViewModel(): AddressViewModel {
        return ViewModelProvider(this)[AddressViewModel::class.java]
    }

    // Locates when either location permission is held, otherwise asks for fine location.
    @AfterGranted(100)
    private fun doRequestPermission() {
        if (!EasyPermissions.hasPermissions(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (!EasyPermissions.hasPermissions(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                val perms = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                // This tip dialog stays open during the system prompt and is dismissed in both
                // onPermissionsGranted and onPermissionsDenied.
                DialogHelper.showPermissionTip(
                    requireContext(),
                    "APP需要您的同意，才能通过访问定位展示附近企业/机构优质服务信息和搜索展示附近位置信息功能"
                )
                // The request code 100 matches the @AfterGranted value, so EasyPermissions can run
                // this method again after the permission is granted.
                PermissionUtils.requestPermissions(
                    this,
                    requestCode = 100,
                    permissions = perms
                )
                // Returning here keeps locating from starting before the user has answered.
                return
            }
        }
        viewModel.startLocation(requireContext())
    }

    override fun onDestroyView() {
        // The view model's work is cancelled while the view is torn down, before the base class
        // runs its own teardown.
        viewModel.cancel()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied, and into the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        DialogHelper.dismiss()
        viewModel.startLocation(requireContext())
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        DialogHelper.dismiss()
        // After a denial the user can open the app's settings or leave this screen.
        DialogHelper.showSimpleConfirm(requireContext(),
            "权限申请",
            "在设置-应用-示例应用-权限中开启位置信息权限，以正常使用功能",
            "去设置",
            onConfirm = {
                PermissionUtils.openSettings(requireContext())
            },
            onCancel = {
                navController.popBackStack()
            })
    }

    companion object {

    }
}
