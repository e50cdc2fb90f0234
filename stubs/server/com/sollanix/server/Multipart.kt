// Backend stand-in: multipart/form-data reading for the upload routes of the local replacement for
// the app's API server.
package com.sollanix.server

/** Splits a multipart/form-data body into its parts. */
internal object Multipart {

    /** One part: its form name, file name and content type when given, and its bytes. */
    class Part(val name: String?, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes, Charsets.UTF_8)
    }

    fun parse(body: ByteArray, contentType: String): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ').takeIf { it.isNotEmpty() } ?: return emptyList()
        // ISO-8859-1 maps every byte to one char, so string offsets are byte offsets.
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = "--$boundary"
        val parts = ArrayList<Part>()
        var start = text.indexOf(delimiter)
        while (start >= 0) {
            val headStart = start + delimiter.length
            if (text.startsWith("--", headStart)) break
            val next = text.indexOf("\r\n$delimiter", headStart)
            if (next < 0) break
            val headEnd = text.indexOf("\r\n\r\n", headStart)
            if (headEnd in 0 until next) {
                // Headers (a file name in Chinese) come as UTF-8, as OkHttp writes them.
                val headers = String(body.copyOfRange(headStart, headEnd), Charsets.UTF_8).split("\r\n").filter { it.contains(':') }
                    .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
                val disposition = headers["content-disposition"] ?: ""
                fun attr(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts += Part(attr("name"), attr("filename"), headers["content-type"], body.copyOfRange(headEnd + 4, next))
            }
            start = next + 2
        }
        return parts
    }
}
