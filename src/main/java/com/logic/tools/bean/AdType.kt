/*
 * Maps stored ad type codes to types. fromCode scans the values in order and returns UnKnown for
 * any code that is not listed, for example 12.
 */
package com.logic.tools.bean

/**
 * 广告样式，code 为广告模块表里的线上广告类型编号
 */
enum class AdType(val code: Int) {
    UnKnown(0),
    Native(1),
    PartScreenNative(2),
    FullScreenNative(3),
    Feed(4),
    FeedExpress(5),
    BannerNative(6),
    Banner(7),
    FullScreen(8),
    RewardVideo(9),
    Splash(10),
    Video(11);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AdType = values().firstOrNull { it.code == code } ?: UnKnown
    }
}
