package com.qualanex.ext.bean

/**
 * All fields default, allowing no-argument construction; shell amounts are strings.
 */
data class  VideoTimeBean(
    var allShell:String="",//赚取贝壳总计
    var shell:String="",//赚取贝壳
    var all:String="",//赚取总时间
    var status:Boolean=false,//是否获取总结
    var addActive:Double=0.0 //添加活跃
)
