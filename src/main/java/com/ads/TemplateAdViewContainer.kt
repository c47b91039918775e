package com.ads

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * 把样式布局放进应用给的位置；attachTo 把它移入 SDK 的广告容器，再把容器放回这个位置，
 * release 把广告从这个位置拿掉
 */
class TemplateAdViewContainer(private val host: ViewGroup, override val style: StyleTemplate) : AdViewContainer {

    private val adView = LayoutInflater.from(host.context).inflate(style.layoutId, host, false) as ViewGroup

    private var finder = AdWidgetFinder(adView)

    override val widgetHolder: AdWidgetFinder
        get() = finder

    init {
        ViewContainer(host).attach(adView)
    }

    override fun attachTo(container: ViewGroup) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.addView(adView)
        ViewContainer(host).attach(container)
        // The SDK container is now the ad's outermost view, so lookups and click areas start there.
        finder = AdWidgetFinder(container)
    }

    override fun release() {
        host.removeAllViews()
    }
}
