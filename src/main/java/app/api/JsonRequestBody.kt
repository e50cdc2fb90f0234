/*
 * Wraps a string as an OkHttp request body typed as UTF-8 JSON.
 */
package app.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.toJsonRequestBody(): RequestBody =
     this.toRequestBody("application/json; charset=utf-8".toMediaType());
