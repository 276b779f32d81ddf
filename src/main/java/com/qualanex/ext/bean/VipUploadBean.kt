/*
 * Holds one string field, vipUpload, which defaults to empty when not set.
 */
package com.qualanex.ext.bean

data class VipUploadBean(
        var vipUpload: String = ""
)
