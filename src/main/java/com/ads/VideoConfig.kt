/*
 * Builds a fresh TTVideoOption on each call, combining general playback settings with separate
 * option blocks for the GDT and Baidu networks. defaultOptions builds those two blocks first
 * because the outer builder takes them as finished objects.
 */
package com.ads

import com.bytedance.msdk.api.BaiduExtraOptions
import com.bytedance.msdk.api.GDTExtraOption
import com.bytedance.msdk.api.TTVideoOption

class VideoConfig {

    companion object {
        @JvmStatic
        fun defaultOptions(): TTVideoOption {
            val gdtOption = GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true) // 自动静音
                .setGDTDetailPageMuted(false) // 详情页是否静音
                .setGDTEnableDetailPage(true) // 是否自动跳详情页
                .setGDTEnableUserControl(false) // 是否开启userControl
                .setGDTMaxVideoDuration(15) // 优量汇视频广告最大时长，单位：s
                .setGDTMinVideoDuration(5) // 优量汇视频广告最小时长，单位：s
                .setAutoPlayPolicy(0) // 优量汇WIFI 环境下自动播放视频策略：0: 自动播放 1: 手动播放
                .setDownAPPConfirmPolicy(0) // 优量汇下载app时二次确认弹窗： 0： 不需要二次弹窗确认；1： 开启下载前二次弹窗确认
                .setBrowserType(0) // 优量汇 1：应用内打开落地页 0:应用外打开落地页
                .build()
            // The Baidu block takes its own setGDTExtraOption value, separate from the gdtOption
            // object built above.
            val baiduOption = BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                .setCacheVideoOnlyWifi(true)// 是否仅在wifi 情况下对视频资源进行缓存
                .build()
            return TTVideoOption.Builder()
                .setMuted(false) // 视频播放是否静音
                .setAdmobAppVolume(1f) // 视频播放声音大小，取值范围0-1(0.0~1.0)
                .setGDTExtraOption(gdtOption) // 设置优量汇激励视频、全屏视频参数
                .setBaiduExtraOption(baiduOption) // 设置百度激励视频、开屏广告参数
                .build()
        }
    }

}
