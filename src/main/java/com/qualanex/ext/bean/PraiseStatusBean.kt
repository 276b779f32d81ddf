/*
 * Wraps a single status flag, which is false unless set.
 */
package com.qualanex.ext.bean

data class PraiseStatusBean(
    var status: Boolean = false
)
