/*
 * Immutable progress snapshot: progress, current and total sizes, and a nullable path.
 */
package com.qualanex.ext.bean

data class ProgressBean(
    val progress: Int,
    val currentSize: Long,
    val totalSize: Long,
    val path: String?
)
