/*
 * Drives data-binding fragments through fixed hooks. On attach it stores the context and activity,
 * creates viewModel and injects arguments, and on create it calls initOnCreate. View creation
 * inflates the binding between the before and after hooks, then runs initData, initViews and
 * initListener. Destroying the view hides the keyboard, and each resume resets the status bar
 * style.
 */
package com.sollanix.lylib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import app.util2.FragmentArgsInjector
import app.util2.KeyboardUtils
import app.util2.NavigationUtils
import app.util2.StatusBarHelper

abstract class BaseVmFragment<BD : ViewDataBinding, VM : BaseViewModel> : Fragment(), AndroidExtensions by AndroidExtensionsImpl() {

    lateinit var binding: BD
    lateinit var mActivity: AppCompatActivity
    lateinit var mContext: Context
    lateinit var viewModel: VM
    private lateinit var viewModelProvider: ViewModelProvider






    open fun initOnCreate() {
    }
    abstract fun initViewModel(): VM
    abstract fun getLayoutId(): Int?
    open fun initBeforeInflate() {}
    open fun initAfterInflate() {}
    open fun initViews() {}

    open fun initListener() {}
    abstract fun initData(savedInstanceState: Bundle?)




    fun popAndNavigate(@IdRes popUpDestinationId: Int, @IdRes navigationDestinationId: Int, args: Bundle? = null,navOptions: NavOptions?=null) {
        NavigationUtils.NavigationHelper.popAndNavigate(this,  popUpDestinationId, navigationDestinationId, args,navOptions)
    }
    open fun <T : ViewModel> obtainViewModel(clazz: Class<T>): T {
        // The provider is made on first use and then reused, so every call resolves view models
        // from this fragment's own store, and repeat calls with the same class return the same
        // instance.
        if (!::viewModelProvider.isInitialized) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider.get(clazz)
    }

    /**
     * 获取当前Fragment所依附NavHostFragment的NavController
     */
    fun getNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    /** The property form of [getNavController] that subclasses use. */
    val navController: NavController
        @JvmName("navControllerProperty") get() = getNavController()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The cast throws a ClassCastException if the host context is not an AppCompatActivity.
        this.mActivity = context as AppCompatActivity
        // viewModel is set here, before onCreate and every view hook, so all later hooks can use
        // it.
        this.viewModel = initViewModel()
        FragmentArgsInjector.injectArguments(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOnCreate()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // A null layout id skips both inflate hooks and leaves binding unset, so reading binding
        // afterwards throws.
        return if (layoutId != null) {
            initBeforeInflate()
            binding = DataBindingUtil.inflate<BD>(inflater, layoutId, container, false).apply {
                // Tying the binding to the view lifecycle stops LiveData updates once the view is
                // destroyed.
                lifecycleOwner = viewLifecycleOwner
            }
            initAfterInflate()
            binding.root
        } else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData runs before initViews here, the reverse of BaseVmActivity, where views are set
        // up first.
        initData(savedInstanceState)
        initViews()
        initListener()

    }

    override fun onDestroyView() {
        KeyboardUtils.KeyboardOps.hideKeyboardFromFragment(this)
        super.onDestroyView()


    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setStatusBarStyle(getActivity(), false, true)
    }

}
