/*
 * Immutable topic record; all nine fields lack defaults and must be given.
 */
package com.qualanex.ext.bean

data class HomeSearchTopicBean(
    val id: Int,
    val name: String,
    val isShow: Int,
    val collection: Int,
    val deletedAt: String,
    val createdAt: String,
    val updatedAt: String,
    val logo: String,
    val desc: String
)
