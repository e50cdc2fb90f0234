/*
 * Span style with the same fixed colour; ReplyCountSpan applies it to the unreplied count.
 */
package com.sollanix.application.ui.tools.person.project

import app.span.SpanTextScope

object ReplyCountColorStyle : (SpanTextScope) -> Unit {
    override fun invoke(scope: SpanTextScope) {
        scope.textColor("#E0701B")
    }
}
