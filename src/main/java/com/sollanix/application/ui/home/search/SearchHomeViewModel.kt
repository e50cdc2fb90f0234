package com.sollanix.application.ui.home.search

import com.sollanix.lylib.base.BaseViewModel

/**
 * An empty view model that adds nothing to BaseViewModel.
 */
class SearchHomeViewModel : BaseViewModel()
