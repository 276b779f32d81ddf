package com.qualanex.ext.kt.download

import com.qualanex.ext.bean.ProgressBean
import com.qualanex.toolslibrary.event.RxBus
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Wraps a download body and posts a ProgressBean on RxBus, with path = the request url, as the
 * body is read. DownloadTask picks the beans of its own url.
 */
class ProgressResponseBody(private val body: ResponseBody, private val url: String) : ResponseBody() {
    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            var read = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                if (count != -1L) read += count
                val total = contentLength()
                val progress = if (total > 0) (read * 100 / total).toInt() else 0
                RxBus.getInstance().post(ProgressBean(progress, read, total, url))
                return count
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
