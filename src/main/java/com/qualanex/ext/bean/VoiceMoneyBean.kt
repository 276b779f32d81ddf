/*
 * Holds one string field, creditSetting, which defaults to empty when not set.
 */
package com.qualanex.ext.bean

data class VoiceMoneyBean(
        var creditSetting: String = ""
)
