/*
 * Matches meeting dates under the removed rule that fall on or after its expiration date. A
 * meeting on the expiration day itself matches because the comparison uses <=.
 */
package com.sollanix.application.ui.tools.org.ethic

import app.util2.DateUtils
import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.application.bean.SimpleEthicBean

class MatchingRuleFilter(private val remove: SimpleEthicBean) : (MeetingDateDto) -> Boolean
{
    override fun invoke(p1: MeetingDateDto): Boolean {
        // 同一规则，且日期不早于移除规则的截止日期
        return p1.ruleId == remove.ruleId &&
                DateUtils.parseToMillis(remove.expirationDate) <=
                DateUtils.parseToMillis(p1.date)
    }
}
