package app.api

import jl.c0_2
import jl.x_2

/**
 * The receiver must already be JSON text; the media type is fixed to UTF-8 JSON.
 */
fun String.toJsonRequestBody(): c0_2 =
     c0_2.Companion.b(this, x_2.e.b("application/json; charset=utf-8"));
