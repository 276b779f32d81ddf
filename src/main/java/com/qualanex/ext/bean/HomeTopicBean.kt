/*
 * Immutable topic holder whose id and count are kept as strings.
 */
package com.qualanex.ext.bean

data class HomeTopicBean(
    val id: String,
    val name: String,
    val count: String
)
