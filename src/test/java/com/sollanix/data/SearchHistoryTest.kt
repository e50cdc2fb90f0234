package com.sollanix.data

import com.sollanix.application.ui.home.search.BaseSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search history that the search screens keep through BoxStoreHolder: a query is stored once,
 * in the order first searched, and can be deleted or cleared.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Test
    fun aQueryIsStoredOnceAndReadBackInOrder() {
        val viewModel = BaseSearchViewModel()
        viewModel.clearSearchHistory()
        listOf("trial", "site", "trial").forEach { viewModel.saveSearchHistory(it) }

        viewModel.loadSearchHistory()
        assertEquals(listOf("trial", "site"), viewModel.searchHistories.value!!.map { it.text })

        viewModel.deleteSearchHistory(viewModel.searchHistories.value!!.first())
        viewModel.loadSearchHistory()
        assertEquals(listOf("site"), viewModel.searchHistories.value!!.map { it.text })

        viewModel.clearSearchHistory()
        viewModel.loadSearchHistory()
        assertEquals(emptyList<String>(), viewModel.searchHistories.value!!.map { it.text })
    }
}
