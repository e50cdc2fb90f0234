/*
 * Wraps another RequestBody to report upload progress: writeTo routes the wrapped body's bytes
 * through a forwarding sink, which passes each chunk on and then calls onProgress with the total
 * length and the bytes written so far. Length and content type come straight from the wrapped
 * body.
 */
package com.sollanix.application.bean

import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import upload.UploadCallback

class UploadRequestBody(val requestBody: RequestBody, var onProgress: UploadCallback<ResponseBody>) :
    RequestBody() {

    private var bufferedSink: BufferedSink? = null

    private fun sink(delegate: Sink): ForwardingSink {
        return object : ForwardingSink(delegate) {
            /**
             * These counters belong to each new sink, so every writeTo call restarts progress from
             * zero.
             */
            var bytesWritten = 0L
            var contentLength = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // The length is read on the first write, and a length of 0 is read again on every
                // later write.
                if (contentLength == 0L) {
                    contentLength = this@UploadRequestBody.contentLength()
                }
                bytesWritten += byteCount
                onProgress.onProgress(contentLength, bytesWritten)
            }
        }
    }


    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(target: BufferedSink) {
        // A new progress sink wraps each target, so a repeated write reaches its own target.
        bufferedSink = sink(target).buffer()
        requestBody.writeTo(bufferedSink!!)

        bufferedSink!!.flush()//目的是将缓存的所有数据写入
    }
}
