/*
 * Holds one record's id, userId, embedded User, isAdmires flag and timeDescribe.
 */
package com.qualanex.ext.bean

data class PInfo(
    var id: String = "",
    var isAdmires: Boolean = false,
    var timeDescribe: String = "",
    var user: User = User(),
    var userId: String = ""
)
