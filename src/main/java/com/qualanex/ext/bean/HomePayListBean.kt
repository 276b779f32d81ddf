package com.qualanex.ext.bean

/**
 * 充值列表
 */

data class HomePayListBean(
    var gold :Double=0.0,
    var id: Int=0,
    var money: String = "",
    var index : Int = 0
)
