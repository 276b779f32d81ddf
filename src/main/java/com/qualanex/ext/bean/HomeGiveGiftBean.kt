/*
 * Mutable holder for one gift entry; every field defaults to empty or zero.
 */
package com.qualanex.ext.bean

data class HomeGiveGiftBean(

    var createdAt: String = "",
    var id: String = "",
    var money: Double = 0.0,

    var name: String = "",
    var updatedAt: String = "",
    var url: String = "",
    var index: Int = 0
)
