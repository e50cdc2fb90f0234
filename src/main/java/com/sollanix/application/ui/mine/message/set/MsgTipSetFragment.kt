/*
 * Shows one switch per message type and keeps each switch in step with the server's block list,
 * where a switch is on when its type is absent from that list. initData starts the fetch and
 * registers observers on both view-model results, and loadData fetches again. Toggling a switch
 * asks the view model to block or unblock that type, and the submit result then sets the switch to
 * the state the server applied.
 */
package com.sollanix.application.ui.mine.message.set

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.databinding.FragmentMsgTipSetBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import kotlinx.android.synthetic.main.fragment_msg_tip_set.*

class MsgTipSetFragment : BaseLoadBindingFragment<FragmentMsgTipSetBinding, MsgTipSetViewModel>() {

	companion object {}

	override fun getLayoutId(): Int? = R.layout.fragment_msg_tip_set

	override fun initViewModel(): MsgTipSetViewModel =
		ViewModelProvider(this).get(MsgTipSetViewModel::class.java)

	// The fetch starts before the observers are registered, and its result arrives through
	// blockMessageTypes.
	override fun initData(savedInstanceState: Bundle?) {
		loadBlockTypes()
		observeViewModel()
	}

	override fun getLoadingTargetId(): Int = R.id.cl_content

	// Fetches the same list as initData, and the list observer then resets all six switches.
	override fun loadData() {
		loadBlockTypes()
	}

	private fun loadBlockTypes() {
		viewModel.getBlockMessageTypes()
	}

	private fun observeViewModel() {
		// Runs on every new list: for example, a list of ["Manager"] turns switch_manager off and
		// the other five switches on.
		viewModel.blockMessageTypes.observe(this) { blockedTypes ->
			// A switch is on when its message type is not blocked
			val shouldNotify: (String) -> Boolean = { blockedTypes.contains(it).not() }

			switch_comment.isChecked = shouldNotify("Comment")
			switch_praise.isChecked = shouldNotify("Reaction")
			switch_collect.isChecked = shouldNotify("Collection")
			switch_manager.isChecked = shouldNotify("Manager")
			switch_activity.isChecked = shouldNotify("EventAssistant")
			switch_answer.isChecked = shouldNotify("QuestionAssistant")

			// Listeners are attached after the initial state so that setting it does not trigger requests
			bindSwitchListeners()
		}

		// Only a successful result that carries a message type in applyDate moves a switch.
		// isApply true means the type was unblocked, so its switch turns on. A CompoundButton
		// calls its listener only when its checked state changes, so writing back the state the
		// user just chose sends no second request.
		viewModel.submitResult.observe(this) { result ->
			if (result.success != true) return@observe
			val messageType = result.applyDate ?: return@observe
			when (messageType) {
				"Comment" -> switch_comment.isChecked = result.isApply == true
				"Reaction" -> switch_praise.isChecked = result.isApply == true
				"Collection" -> switch_collect.isChecked = result.isApply == true
				"Manager" -> switch_manager.isChecked = result.isApply == true
				"EventAssistant" -> switch_activity.isChecked = result.isApply == true
				"QuestionAssistant" -> switch_answer.isChecked = result.isApply == true
			}
		}
	}

	// Each string must match the one used in observeViewModel. A later call replaces each switch's
	// listener, so repeated list loads do not stack listeners.
	private fun bindSwitchListeners() {
		switch_comment.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "Comment")
		}
		switch_praise.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "Reaction")
		}
		switch_collect.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "Collection")
		}
		switch_manager.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "Manager")
		}
		switch_activity.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "EventAssistant")
		}
		switch_answer.setOnCheckedChangeListener { _, isChecked ->
			updateBlockType(isChecked, "QuestionAssistant")
		}
	}

	// On unblocks the type and off blocks it, the inverse of the check in observeViewModel.
	private fun updateBlockType(isChecked: Boolean, messageType: String) {
		if (isChecked) {
			viewModel.removeBlockMsgType(messageType)
		} else {
			viewModel.addBlockMsgType(messageType)
		}
	}
}
