package com.ads

import android.view.ViewGroup

/**
 * 广告View的容器，持有广告子View集合（如广告标题、图片、点击按钮等）并对其统一管理
 */
interface AdViewContainer {
    /**
     * Widget集合持有者，可以通过此对象进行集合的操作
     */
    val widgetHolder: AdWidgetFinder
    /**
     * 样式
     */
    val style: StyleTemplate

    /**
     * 填入指定容器中
     * @param container 广告化ViewGroup容器
     */
    fun attachTo(container: ViewGroup)

    /**
     * 释放资源
     */
    fun release()

}
