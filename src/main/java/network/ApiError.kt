package network

/**
 * A failed request as the ViewModels see it: the text to show and a code.
 *
 * [errorCode] is the HTTP status, or one of the app's own codes that BaseViewModel.parseError
 * assigns (-100 network or data fault, -101 connection refused, -10 cancelled, 444 locked account,
 * 555 a business error whose server message is shown as is).
 */
class ApiError(val errorMessage: String, val errorCode: Int) : Exception(errorMessage) {

    /** Same as [errorMessage]. */
    val errorMsg: String
        get() = errorMessage
}
