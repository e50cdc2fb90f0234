package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the repositories. Each wrapper runs one request off the main thread and hands back
 * the block's value unchanged; a failure (an HttpException, an IO error, ...) is not caught here
 * but reaches the ViewModel, whose launch helpers turn it into an ApiError.
 *
 * The names differ only because different screens grew their own; they all do the same.
 */
open class BaseRepository {

    suspend fun <T> request(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    suspend fun <T> apiCall(call: suspend () -> T): T = request(call)

    suspend fun <T> safeApiCall(block: suspend () -> T): T = request(block)

    suspend fun <T> executeResp(block: suspend () -> T): T = request(block)

    suspend fun <T> api(block: suspend () -> T): T = request(block)

    suspend fun <T> call(block: suspend () -> T): T = request(block)

    suspend fun <T> execute(block: suspend () -> T): T = request(block)
}
