/*
 * Holds a user's profile as a mutable data class, where every property defaults to an empty
 * string, zero or false, so it can be built with no arguments.
 */
package com.qualanex.ext.bean

/**
 * Money-like fields and flags such as hasPayPsd are strings, so callers compare or parse text
 * rather than numbers.
 */
data class UserInfo(
    var account: String = "",// 登录账号
    var active: String = "",
    var additionActive: String = "",
    var avatar: String = "",// 用户头像
    var birthday: String = "",
    var city: String = "",
    var credit1: String = "", //余额
    var credit2: String = "", //积分
    var credit3: String = "", //佣金
    var credit4: String = "",
    var desc: String = "",
    var gender: Int = 0,
    var id: Int = 0,
    var isAuth: Boolean = false,
    var isVip: Int = 0,
    var level: Int = 0,
    var levelName: String = "",
    var mobile: String = "",
    var nickname: String = "",
    var professional: Int = 0,
    var professionalName: String = "",
    var shellFee: String = "",
    var totalAmount: String = "",// 总收益
    var uid: String = "",
    var vipDays: String = "",
    var wechat: String = "",
    var hasPayPsd: String = "" // "1" 已设置支付密码
)
