/*
 * Fills a caller-supplied set of widgets from a loaded KsNativeAd and wires its clicks,
 * impressions and closing back to an AdBehaviorCallback. Only showWithWidgets is supported, and
 * show always throws. The widgets are attached to the container's holder and looked up by type.
 * Each one that is present gets filled, then the clickable ones are registered with the ad for
 * interaction tracking.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsNativeAd

/**
 * 快手自渲染广告绑定器
 */
class KuaishouNativeViewBinder : AbstractAdHandler<KsNativeAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is KsNativeAd
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback
    ): Unit =
        throw Exception("快手自渲染广告不能调用这个接口")

    override fun showWithWidgets(
        activity: Activity, adTag: String, fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "开始填充快手自渲染广告")
        val adWidgetHolder = fangAdView.widgetHolder
        adWidgetHolder.addWidgets(customAdWidget)
        // The widgets are hidden as INVISIBLE, which keeps their layout space, unlike the GONE
        // used on close.
        customAdWidget.forEach {
            (it as View).visibility = View.INVISIBLE
        }
        // Each lookup skips its ?.apply block when the holder has no widget of that type, which
        // leaves the variable null.
        val titleView = adWidgetHolder.findView(AdTitleWidget::class.java)?.apply {
            LogFacade.log("ad-lib", "填充快手自渲染广告标题：" + adBean.appName)
            text = adBean.appName
        }
        val descriptionView = adWidgetHolder.findView(AdDescriptionWidget::class.java)?.apply {
            LogFacade.log("ad-lib", "填充快手自渲染广告描述：" + adBean.adDescription)
            text = adBean.adDescription
        }
        val imageListView = adWidgetHolder.findView(ImageListWidget::class.java)?.apply {
            // Any materialType other than 1, 2 or 3 leaves the image list widget unfilled.
            when (adBean.materialType) {
                // 视频
                1 -> {
                    LogFacade.log("ad-lib", "填充快手自渲染广告视频")
                    val contentInfo: KsAdVideoPlayConfig =
                        KsAdVideoPlayConfig.Builder().videoSoundEnable(true)
                            .dataFlowAutoStart(true).build()
                    setVideoView(adBean.getVideoView(activity, contentInfo))
                }
                // 单图
                2 -> {
                    LogFacade.log("ad-lib", "填充快手自渲染广告图片：" + adBean.imageList?.firstOrNull()?.imageUrl)
                    // A null imageList becomes an empty list, so setImageUrl always gets a list.
                    val images = adBean.imageList?.map { it.imageUrl } ?: emptyList()
                    setImageUrl(images)
                }
                // 组图
                3 -> {
                    LogFacade.log("ad-lib", "填充快手自渲染广告图片组：" + adBean.imageList?.joinToString{ it.imageUrl })
                    val images = adBean.imageList?.map { it.imageUrl } ?: emptyList()
                    setImageUrl(images)
                }
            }
        }
        val iconView = adWidgetHolder.findView(AdImageView::class.java)?.apply {
            LogFacade.log("ad-lib", "填充快手自渲染广告Icon：" + adBean.appIconUrl)
            setImageUrl(adBean.appIconUrl)
        }

        val buttonView = adWidgetHolder.findView(AdButtonView::class.java)?.apply {
            LogFacade.log("ad-lib", "填充快手自渲染广告Button：" + adBean.actionDescription)
            setButtonText(adBean.actionDescription)
        }

        adWidgetHolder.findView(AdLogoWidget::class.java)?.apply {
            LogFacade.log("ad-lib", "填充快手自渲染广告Logo")
            setImageBitmap(adBean.sdkLogo)
        }

        adWidgetHolder.findView(CloseWidget::class.java)?.let {
            // Only an extra equal to true hides the button; a missing key or any other value
            // leaves it visible.
            adCall.request.extras[AdRequest.KEY_HIDE_CLOSE]?.let { hide ->
                if (hide == true) {
                    it.visibility = View.GONE
                }
            }
            // Closing reports onAdClose, releases the container, then hides every supplied widget
            // with GONE.
            it.setOnClickListener {
                LogFacade.log("ad-lib", "填充快手原生自渲染广告点击关闭")
                adBehaviorCallback.onAdClose(adCall)
                fangAdView.release()
                customAdWidget.forEach {
                    (it as View).visibility = View.GONE
                }
            }
        }
        // Null entries from absent widgets are dropped, and the image list counts as clickable
        // only when mIsSupportClick is true. For example, with all five widgets present and
        // mIsSupportClick false, four views are registered.
        val clickViews = arrayListOf<View?>().also {
            it.add(titleView)
            it.add(descriptionView)
            it.add(iconView)
            it.add(buttonView)
            it.add(imageListView
                ?.run {
                    if (mIsSupportClick) {
                        this
                    } else {
                        null
                    }
                })
        }.filterNotNull()

        // Clicks and impressions that the SDK reports for these views are forwarded to
        // adBehaviorCallback with adCall.
        adBean.registerViewForInteraction(adWidgetHolder.adContainer,
            clickViews,
            object : KsNativeAd.AdInteractionListener {
                override fun onAdClicked(
                    view: View,
                    ad: KsNativeAd
                ) {
                    LogFacade.log("ad-lib", "填充快手自渲染广告点击")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onAdShow(ad: KsNativeAd) {
                    LogFacade.log("ad-lib", "填充快手自渲染广告展示")
                    adBehaviorCallback.onAdShow(adCall)
                }
            })
        // Reported as soon as binding finishes, not when the ad is shown.
        adBehaviorCallback.onAdComplete(adCall)
    }

    /**
     * Nothing is held here to release; the close handler calls fangAdView.release instead.
     */
    override fun destroy() {}
}
