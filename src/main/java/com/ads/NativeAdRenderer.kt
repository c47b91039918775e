package com.ads

import android.app.Activity
import android.view.View
import com.bytedance.msdk.api.TTAdDislike
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.logic.tools.bean.AdType

/**
 * Binds a mediation native ad to widgets it finds by type inside the container. Only
 * showWithWidgets works for this ad.
 */
class NativeAdRenderer : AbstractAdHandler<TTNativeAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is TTNativeAd && (adResponse.adType == AdType.Feed || adResponse.adType == AdType.Native)
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        // This ad has nothing to show without widgets to bind to, so this entry point always
        // throws.
        throw Exception("聚合Native广告不能调用这个接口")
    }

    override fun showWithWidgets(activity: Activity, adTag: String, fangAdView: AdContainerView, customAdWidget: Array<AdWidget>, adBehaviorCallback: AdBehaviorCallback) {
        LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告")
        try {
            val ttNativeAdView = TTNativeAdView(activity)
            fangAdView.attachTo(ttNativeAdView)
            val widgetHolder = fangAdView.getWidgetHolder()
            // INVISIBLE keeps the custom widgets' layout space. They become GONE only after a
            // dislike choice.
            customAdWidget.forEach { (it as View).visibility = View.INVISIBLE }
            // TTViewBinder refers to views by id, so every bound view is first given one through
            // ensureViewId.
            val builder = TTViewBinder.Builder(this.ensureViewId(ttNativeAdView))
            val titleWidgetView = widgetHolder.findView(TitleWidget::class.java)?.also { titleWidgetView ->
                run {
                    LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告标题：${adBean.title}")
                    titleWidgetView.text = adBean.title
                    builder.titleId(this.ensureViewId(titleWidgetView))
                }
            }
            val descriptionWidgetView = widgetHolder.findView(AdDescriptionWidget::class.java)?.also { descriptionWidgetView ->
                run {
                    LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告描述：${adBean.description}")
                    descriptionWidgetView.text = adBean.description
                    builder.decriptionTextId(this.ensureViewId(descriptionWidgetView))
                }
            }
            val imageWidgetView = widgetHolder.findView(ImageWidget::class.java)?.also { imageWidgetView ->
                when (adBean.adImageMode) {
                    5 -> {
                        LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告视频")
                        imageWidgetView.prepareMedia()
                        builder.mediaViewIdId(imageWidgetView.getMediaViewId())
                    }
                    3 -> {
                        LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告图片：${adBean.imageUrl}")
                        imageWidgetView.setImageUrl(listOf(adBean.imageUrl))
                        builder.mainImageId(imageWidgetView.getImageView0Id())
                    }
                    4 -> {
                        LogUtils2.printer.logWithStack("ad-lib", buildString {
                            append("填充聚合Native广告图片组：")
                            append((adBean as TTNativeAd).imageList.joinToString(separator = "\n", transform = { "url:$it" }))
                        })
                        // Exactly three group ids are bound, whatever the length of imageList.
                        imageWidgetView.setImageUrl((adBean as TTNativeAd).imageList)
                        builder.groupImage1Id(imageWidgetView.getImageView1Id())
                        builder.groupImage2Id(imageWidgetView.getImageView2Id())
                        builder.groupImage3Id(imageWidgetView.getImageView3Id())
                    }
                }
            }
            val iconWidgetView = widgetHolder.findView(IconWidget::class.java)?.also { iconWidgetView ->
                run {
                    LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告Icon：${adBean.iconUrl}")
                    iconWidgetView.setImageUrl(adBean.iconUrl)
                    builder.iconImageId(this.ensureViewId(iconWidgetView))
                }
            }
            val buttonWidgetView = widgetHolder.findView(ButtonWidget::class.java)?.also { buttonWidgetView ->
                run {
                    LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告按钮：${adBean.actionText}")
                    // An empty action text falls back to a default label.
                    buttonWidgetView.setButtonText(adBean.actionText.takeIf { it.isNotEmpty() } ?: "立即查看")
                    builder.callToActionId(this.ensureViewId(buttonWidgetView))
                }
            }
            widgetHolder.findView(LogoWidget::class.java)?.also { logoWidgetView ->
                LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告Logo：${adBean.adLogoView}")
                logoWidgetView.setLogoView(adBean.adLogoView)
            }
            widgetHolder.findView(CloseWidget::class.java)?.also { closeWidgetView ->
                closeWidgetView.setOnClickListener(DislikeClickListener(activity, adBehaviorCallback, fangAdView, customAdWidget))
            }
            // When extraKeyHideClose is true the close widget is hidden, but the dislike listener
            // set above stays attached.
            widgetHolder.findView(CloseWidget::class.java)?.also { closeWidgetView ->
                if (adCall.adRequest.extras["extraKeyHideClose"] == true) {
                    closeWidgetView.visibility = View.GONE
                }
            }
            // Absent widgets are null here and dropped by filterNotNull. The button is registered
            // separately as the creative view.
            val clickViews = mutableListOf<View?>(
                titleWidgetView,
                imageWidgetView,
                descriptionWidgetView,
                iconWidgetView,
            )
            // With extraKeyUsingWholeClick set, the whole ad container also takes clicks.
            if (adCall.adRequest.extras["extraKeyUsingWholeClick"] == true) {
                clickViews.add(widgetHolder.getAdContainer())
            }
            if (imageWidgetView?.mIsSupportClick == true) {
                clickViews.add(imageWidgetView)
            }
            (adBean as TTNativeAd).registerView(
                widgetHolder.getAdContainer(),
                clickViews.filterNotNull(),
                listOfNotNull(buttonWidgetView),
                builder.build()
            )
            adBean.setTTNativeAdListener(object : TTNativeAdListener {
                override fun onAdShow() {
                    LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告展示")
                    adBehaviorCallback.onAdShow(adCall)
                }

                override fun onAdClick() {
                    LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告点击")
                    adBehaviorCallback.onAdClick(adCall)
                }
            })
            // This fires once binding is registered, before the SDK reports any show or click.
            adBehaviorCallback.onAdComplete(adCall)
        } catch (e: Exception) {
            // A binding failure is only logged, and onAdComplete is never called in that case.
            LogUtils2.printer.logPrettyWithStack("ad-lib", "聚合Native广告渲染失败: ${e.message}, ${e.stackTrace.joinToString(separator = "\n", prefix = "\n")}")
        }
    }

    override fun destroy2() {
        adBean.destroy()
    }


    /**
     * An existing id is kept. Otherwise a generated id is stored on the view, so repeat calls
     * return the same value.
     */
    private fun ensureViewId(view: View): Int {
        if (view.id != View.NO_ID) {
            return view.id
        }
        return View.generateViewId().also { view.id = it }
    }

    inner class DislikeClickListener(
        private val activity: Activity,
        private val adBehaviorCallback: AdBehaviorCallback,
        private val fangAdView: AdContainerView,
        private val customAdWidget: Array<AdWidget>
    ) : View.OnClickListener {

        /**
         * Only a dislike selection closes the ad: it reports the close, clears the dialog
         * callback, releases the container and hides the custom widgets. Cancel and refuse only
         * log.
         */
        inner class DislikeCallback(private val dislike: TTAdDislike) : TTDislikeCallback {
            override fun onSelected(position: Int, value: String) {
                LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告Dislike-index:$position, message:$value")
                adBehaviorCallback.onAdClose(adCall)
                dislike.setDislikeCallback(null)
                fangAdView.release()
                customAdWidget.forEach { (it as View).visibility = View.GONE }
            }

            override fun onCancel() {
                LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告Dislike-取消")
            }

            override fun onRefuse() {
                LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告Dislike-拒绝")
            }
        }

        override fun onClick(v: View) {
            // Each click builds a fresh dialog with its own callback.
            val dialog = adBean.getDislikeDialog(activity)
            dialog.setDislikeCallback(DislikeCallback(dialog))
            LogUtils2.printer.logWithStack("ad-lib", "填充聚合Native广告点击关闭")
            dialog.showDislikeDialog()
        }
    }

}
