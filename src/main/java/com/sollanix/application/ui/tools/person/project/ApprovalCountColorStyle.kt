/*
 * Span style that sets one fixed text colour; SignUpCountSpan applies it to the unapproved count.
 */
package com.sollanix.application.ui.tools.person.project

import app.span.SpanTextScope

object ApprovalCountColorStyle : (SpanTextScope) -> Unit {
    override fun invoke(scope: SpanTextScope) {
        scope.textColor("#E0701B")
    }
}
