/*
 * Shows one image of a RenleDorBean in the v_filter view and redraws it with a chosen filter type.
 * initData loads the image as given. applyFilter waits on an Rx timer, then loads a copy with
 * filterType set, on the main dispatcher. onDetach cancels the pending timer and clears the Glide
 * request on the view.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.base.BaseViewModel
import app.binding.loadRenleDor
import kotlinx.android.synthetic.main.fragment_image.v_filter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterFragment(val renleDorBean: RenleDorBean, val imageBean: RenleDorImageBean) :
    BaseAppVmNoBindingFragment<BaseViewModel>() {

    override fun initViewModel() = BaseViewModel()
    override fun getLayoutId() = R.layout.fragment_image
    /**
     * Holds the timer from the most recent applyFilter call so that onDetach can dispose it.
     */
    var filterDisposable: Disposable? = null
    override fun initData(bundle: Bundle?) {
        imageBean?.let {
            val ivImageFilter = v_filter
            ivImageFilter.loadRenleDor(renleDorBean, imageBean, enableCache = false)
        }


    }

    fun applyFilter(filterType: Int) {
        // Short delay before the filtered copy is rendered
        filterDisposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Observable.timer emits on RxJava's computation scheduler, so the view work is
                // moved back to the main dispatcher through the fragment's lifecycleScope.
                lifecycleScope.launch(Dispatchers.Main) {
                    // The filter type is set on the result of copy() rather than on imageBean
                    // itself.
                    val image = imageBean?.copy()?.apply {
                        this.filterType = filterType
                    }
                    if (image != null) {
                        val ivImageFilter = v_filter
                        ivImageFilter.loadRenleDor(renleDorBean, image, enableCache = false)
                    }
                }
            }
    }

    override fun onDetach() {
        // Disposing first keeps a pending timer from loading into a view that is being torn down.
        filterDisposable?.dispose()
        val ivFilterImg = v_filter
        // The null check covers a view that is already gone.
        ivFilterImg?.let { Glide.with(requireContext()).clear(it) }
        super.onDetach()
    }

}
