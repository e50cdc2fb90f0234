package com.sollanix.application.ui.tools.person.project

// Loading more advances to the next page; otherwise paging restarts at the first page.
suspend fun MyProjectViewModel.loadIntentionSurveyRecords(
	isLoadMore: Boolean?,
	projectId: String?,
	state: Int?,
	type: Int?
) {
	// The offset is pageNum * pageSize, so the page number must be chosen before the request.
	val bean = if (isLoadMore == true) {
		// With pageSize 20, the first load-more after a reset requests offset 20.
		val nextPage = pageNum + 1
		repository
			.getIntentionSurveyRecordList(
				projectId,
				state,
				type,
				nextPage * pageSize,
				pageSize
			).also { pageNum = nextPage }
	} else {
		pageNum = 0
		repository
			.getIntentionSurveyRecordList(
				projectId,
				state,
				type,
				pageNum * pageSize,
				pageSize
			)
	}
	// A null isLoadMore pages like a refresh, yet is stored as null.
	bean.loadMore = isLoadMore
	velneRexList.value = bean
}
