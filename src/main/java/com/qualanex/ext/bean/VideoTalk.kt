/*
 * Pairs a name with a count; toString wraps the name in single quotes.
 */
package com.qualanex.ext.bean

data class VideoTalk(
    var name: String="",
    var count: Int=0,
) {
    override fun toString(): String {
        return "VideoTalk(name='$name', count=$count)"
    }
}
