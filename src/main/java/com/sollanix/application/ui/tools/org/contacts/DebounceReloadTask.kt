/*
 * Turns a timer tick into a fresh member search on the fragment.
 */
package com.sollanix.application.ui.tools.org.contacts

class DebounceReloadTask(private val fragment:  OrgMemberListFragment): kotlin.Function1<Long, Unit>{
    override fun invoke(tick: Long) {
        fragment.searchMembers()
    }

}
