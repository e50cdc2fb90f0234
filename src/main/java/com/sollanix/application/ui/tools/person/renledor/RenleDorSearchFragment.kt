/*
 * Provides a search screen over scanned documents. It loads up to 1000 entries through the view
 * model, sorts them newest first into allDocs, and shows those whose name contains the typed text
 * in a RecyclerView backed by filteredDocs. Typing, clearing and each new result all rerun
 * filterDocs against these same two lists. An EventBus refresh event scrolls to the top and
 * reloads. Tapping an item hides the keyboard and opens a PDF or a general detail screen,
 * depending on the document type.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.setOnDebounceClickListener
import com.noober.background.view.BLEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.file.DateUtils
import io.reactivex.disposables.Disposable
import java.util.Locale

class RenleDorSearchFragment : BaseLoadFragment<RenleDorHomeViewModel>() {
    private var disposable: Disposable? = null
    private lateinit var contentAdapter: RenleDorHomeContentAdapter

    private var allDocs = mutableListOf<RenleDorBean>()
    /**
     * The adapter is given this list object itself, so filterDocs only clears and refills it;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var filteredDocs = mutableListOf<RenleDorBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_doc_search
    }

    override fun initData(savedInstanceState: Bundle?) {
        val inputManager =
            requireView().findViewById<BLEditText>(R.id.et_search).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The focus request and soft keyboard are posted to run 100 ms later rather than directly
        // inside initData.
        requireView().findViewById<BLEditText>(R.id.et_search).postDelayed({
            focusSearchInput(inputManager)
        }, 100L)

        requireView().findViewById<BLEditText>(R.id.et_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The clear icon follows the raw text, but the query is trimmed. Typing "  " shows
                // the icon while filtering with an empty query, which lists every document.
                override fun afterTextChanged(s: Editable?) {
                    val txt = requireView().findViewById<BLEditText>(R.id.et_search).text.toString()
                    if (txt.isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                            View.GONE
                    }

                    filterDocs(
                        requireView().findViewById<BLEditText>(R.id.et_search).text.toString()
                            .trim()
                    )
                }

            })

        requireView().findViewById<ImageView>(R.id.iv_close).setOnDebounceClickListener {
            // Setting empty text fires afterTextChanged, which hides this icon and restores the
            // full list.
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }

        requireView().findViewById<TextView>(R.id.tv_cancle).setOnDebounceClickListener {
            findNavController().popBackStack()
        }

        contentAdapter = RenleDorHomeContentAdapter(
            context = requireContext(),
            list = filteredDocs,
            showCheckbox = false,
            onItemClick = { position_ ->
                DateUtils.hideKeyboard(activity!!)
                val bean = filteredDocs[position_]
                val nav = findNavController()
                val bundle = Bundle()
                bundle.putParcelable("scan_doc_data", bean)
                if (bean.type == 1) {
                    // A type of 1 opens the PDF detail screen, and every other type opens the
                    // general one. Both receive the bean under "scan_doc_data".
                    nav.navigate(
                        R.id.renleDorPdfDetailFragment, bundle
                    )
                } else {
                    nav.navigate(R.id.renleDorDetailFragment, bundle)
                }
            },
        )
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = contentAdapter
        observeData()
        loadData()
    }


    override val targetViewId: Int? get() {
        return R.id.cl
    }

    override fun loadData() {
        // A size of 1000 caps how many documents the search can ever cover.
        viewModel.loadScanDocs(size = 1000)
    }

    override fun initViewModel(): RenleDorHomeViewModel {
        return ViewModelProvider(this)[RenleDorHomeViewModel::class.java]
    }

    private fun observeData() {
        viewModel.renleDorListResult.observe(viewLifecycleOwner) { data ->
            allDocs.clear()
            // allDocs is cleared before the null check. A null result therefore empties the source
            // list but leaves filteredDocs, and the list on screen, unchanged until the next
            // filter.
            data?.let {
                // newest first
                if (it.size > 1) {
                    // Sorts descending by lastModificationTime. Both values must be non-null, or
                    // the !! throws. The list emitted by the LiveData is sorted in place.
                    it.sortWith { p1, p2 ->
                        p2.lastModificationTime!!.compareTo(p1.lastModificationTime!!)
                    }
                }
                allDocs.addAll(it)
                // Reapplies the current query, so a reload keeps showing only matches for what is
                // already typed.
                filterDocs(
                    requireView().findViewById<BLEditText>(R.id.et_search).text.toString()
                        .trim()
                )
            }
            // Shows content even for a null result, so the loading state never stays up.
            loadingStateView?.showContent()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshRenleDorEvent) {
        // Uses view? because events can arrive between onAttach and onDestroyView while no view
        // exists.
        view?.findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
        viewModel.loadScanDocs(size = 1000)
    }

    private fun focusSearchInput(inputManager: InputMethodManager) {
        val searchView = view?.findViewById<BLEditText>(R.id.et_search)
        searchView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            inputManager.showSoftInput(searchView, 0)
        }
    }

    /**
     * Matches case-insensitively as a substring of the name, using Locale.ROOT. For example, "Rep"
     * matches "Annual report". A document with a null name never matches a non-empty query.
     */
    fun filterDocs(query: String) {
        filteredDocs.clear()
        if (query.isEmpty()) {
            filteredDocs.addAll(allDocs)
        } else {
            for (doc in allDocs) {
                if (doc.name?.lowercase(Locale.ROOT)
                        ?.contains(query.lowercase(Locale.ROOT)) == true
                ) {
                    filteredDocs.add(doc)
                }
            }
        }

        // Requires an attached activity; the !! throws if filterDocs runs after detach.
        activity!!.runOnUiThread {
            contentAdapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is tied to attach and detach, not to the view, so refresh events are
        // received for the fragment's whole attached lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
