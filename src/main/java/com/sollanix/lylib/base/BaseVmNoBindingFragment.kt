/*
 * Sets up fragments that use a plain inflated layout with no binding. Arguments are injected on
 * attach, and once the view exists it runs initViews, creates the view model, then runs initData.
 * It also offers popAndNavigate and a navController with a fallback lookup, and it hides the
 * keyboard when the view is destroyed.
 */
package com.sollanix.lylib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import network.ApiError
import app.util2.FragmentArgsInjector
import app.util2.KeyboardUtils
import app.util2.NavigationUtils

/**
 * <pre>
 * desc   :普通fragment
</pre> *
 */
abstract class BaseVmNoBindingFragment<VM : BaseViewModel> : Fragment(), AndroidExtensions by AndroidExtensionsImpl() {


    abstract fun initViewModel(): VM
    abstract fun getLayoutId(): Int
    open fun initViews() {}
    open fun onError(error: ApiError) {}
    abstract fun initData(savedInstanceState: Bundle?)
    lateinit var viewModel: VM


    fun popAndNavigate(@IdRes popUpDestinationId: Int, @IdRes navigationDestinationId: Int, args: Bundle? = null,navOptions: NavOptions?=null) {
        NavigationUtils.NavigationHelper.popAndNavigate(this,  popUpDestinationId, navigationDestinationId, args,navOptions)
    }

    /**
     * 获取当前Fragment所依附NavHostFragment的NavController
     */
    fun getNavController(): NavController {
        // When the helper finds this fragment's class in the activity, the controller comes from
        // this fragment; otherwise it comes from the last fragment in the activity's fragment
        // manager. activity!! throws if the fragment is detached.
        return if(NavigationUtils.NavigationHelper.containsFragment(activity!!,this::class.java)){
            NavHostFragment.findNavController(this)
        } else {
            val fragments = activity!!.supportFragmentManager.fragments
            NavHostFragment.findNavController(fragments.last())
        }

    }

    /** The property form of [getNavController] that subclasses use. */
    val navController: NavController
        @JvmName("navControllerProperty") get() = getNavController()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        FragmentArgsInjector.injectArguments(this)
    }


    /**
     * getLayoutId is non-null here, so every subclass must supply a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(getLayoutId(), container, false)


    override fun onDestroyView() {
        KeyboardUtils.KeyboardOps.hideKeyboardFromFragment(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // viewModel is assigned only after initViews, so initViews must not read it on the first
        // view; it is assigned again for each new view.
        viewModel = initViewModel()
        initData(savedInstanceState)
    }

}
