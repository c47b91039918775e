/*
 * Maps stored source codes to sources. fromCode returns UnKnown for any code that is not listed,
 * for example 9.
 */
package com.logic.tools.bean

/**
 * 广告源，code 为广告模块表里的广告源编号
 */
enum class AdSource(val code: Int) {
    UnKnown(0),
    Toutiao(1),
    Tencent(2),
    Kuaishou(3),
    Mediation(4);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AdSource = values().firstOrNull { it.code == code } ?: UnKnown
    }
}
