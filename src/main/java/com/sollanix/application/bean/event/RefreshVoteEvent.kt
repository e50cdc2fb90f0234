/*
 * Event pairing a selected id string with the VoteBean it concerns.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.VoteBean

data class RefreshVoteEvent(val selectedId: String, val voteBean: VoteBean)
