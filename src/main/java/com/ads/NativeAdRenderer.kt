/*
 * Renders an aggregated native or feed ad (TTNativeAd) into widget views supplied by the caller,
 * and reports its show, click and dislike events to an AdBehaviorCallback. matchesResponse picks
 * this handler for a response. showWithWidgets then fills each widget found in the container's
 * widget holder with ad data, makes sure each has a view id and records that id in a TTViewBinder.
 * It then registers the container, the click views and the button with the ad. The plain show
 * entry point throws, so callers must use showWithWidgets, and a close widget opens the ad's
 * dislike dialog.
 */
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

class NativeAdRenderer : AbstractAdHandler<TTNativeAd>() {

    /**
     * Both conditions must hold: the bean must be a TTNativeAd, and the type must be Feed or
     * Native.
     */
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is TTNativeAd && (adResponse.adType == AdType.Feed || adResponse.adType == AdType.Native)
    }

    /**
     * Always throws, because this ad type can only be filled into widgets.
     */
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        throw Exception("聚合Native广告不能调用这个接口")
    }

    override fun showWithWidgets(activity: Activity, adTag: String, fangAdView: AdViewContainer, customAdWidget: Array<AdWidget>, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "填充聚合Native广告", true)
        try {
            val ttNativeAdView = TTNativeAdView(activity)
            fangAdView.attachTo(ttNativeAdView)
            val widgetHolder = fangAdView.widgetHolder
            // Each custom widget is cast to View, so passing an AdWidget that is not a View throws
            // ClassCastException, which the catch below only logs.
            customAdWidget.forEach { (it as View).visibility = View.INVISIBLE }
            // The binder is keyed on the wrapping view's id, so an id is generated if the view has
            // none.
            val builder = TTViewBinder.Builder(this.ensureViewId(ttNativeAdView))
            // Each widget is filled only if the holder has one; a missing widget leaves its binder
            // slot unset and its variable null.
            val titleWidgetView = widgetHolder.findView(AdTitleWidget::class.java)?.also { titleWidgetView ->
                run {
                    LogFacade.log("ad-lib", "填充聚合Native广告标题：${adBean.title}", true)
                    titleWidgetView.text = adBean.title
                    builder.titleId(this.ensureViewId(titleWidgetView))
                }
            }
            val descriptionWidgetView = widgetHolder.findView(AdDescriptionWidget::class.java)?.also { descriptionWidgetView ->
                run {
                    LogFacade.log("ad-lib", "填充聚合Native广告描述：${adBean.description}", true)
                    descriptionWidgetView.text = adBean.description
                    builder.decriptionTextId(this.ensureViewId(descriptionWidgetView))
                }
            }
            // The image widget is filled according to the ad's image mode: 5 prepares a media
            // view, 3 sets one URL, and 4 sets the whole list but binds exactly three image slots.
            // Any other mode leaves the widget unfilled and unbound.
            val imageWidgetView = widgetHolder.findView(ImageListWidget::class.java)?.also { imageWidgetView ->
                when (adBean.adImageMode) {
                    5 -> {
                        LogFacade.log("ad-lib", "填充聚合Native广告视频", true)
                        imageWidgetView.prepareMedia()
                        builder.mediaViewIdId(imageWidgetView.getMediaViewId())
                    }
                    3 -> {
                        LogFacade.log("ad-lib", "填充聚合Native广告图片：${adBean.imageUrl}", true)
                        imageWidgetView.setImageUrl(listOf(adBean.imageUrl))
                        builder.mainImageId(imageWidgetView.getImageView0Id())
                    }
                    4 -> {
                        LogFacade.log("ad-lib", buildString {
                            append("填充聚合Native广告图片组：")
                            append(adBean.imageList.joinToString(separator = "\n", transform = { "url:$it" }))
                        }, true)
                        imageWidgetView.setImageUrl(adBean.imageList)
                        builder.groupImage1Id(imageWidgetView.getImageView1Id())
                        builder.groupImage2Id(imageWidgetView.getImageView2Id())
                        builder.groupImage3Id(imageWidgetView.getImageView3Id())
                    }
                }
            }
            val iconWidgetView = widgetHolder.findView(AdImageView::class.java)?.also { iconWidgetView ->
                run {
                    LogFacade.log("ad-lib", "填充聚合Native广告Icon：${adBean.iconUrl}", true)
                    iconWidgetView.setImageUrl(adBean.iconUrl)
                    builder.iconImageId(this.ensureViewId(iconWidgetView))
                }
            }
            val buttonWidgetView = widgetHolder.findView(AdButtonView::class.java)?.also { buttonWidgetView ->
                run {
                    LogFacade.log("ad-lib", "填充聚合Native广告按钮：${adBean.actionText}", true)
                    // An empty action text falls back to a fixed default label; for example, ""
                    // shows the default.
                    buttonWidgetView.setButtonText(adBean.actionText.takeIf { it.isNotEmpty() } ?: "立即查看")
                    builder.callToActionId(this.ensureViewId(buttonWidgetView))
                }
            }
            // The logo widget receives the ad's logo view directly and gets no binder id.
            widgetHolder.findView(AdLogoWidget::class.java)?.also { logoWidgetView ->
                LogFacade.log("ad-lib", "填充聚合Native广告Logo：${adBean.adLogoView}", true)
                logoWidgetView.setLogoView(adBean.adLogoView)
            }
            widgetHolder.findView(CloseWidget::class.java)?.also { closeWidgetView ->
                closeWidgetView.setOnClickListener(DislikeClickListener(activity, adBehaviorCallback, fangAdView, customAdWidget))
            }
            // Hides the close widget only when the extras hold exactly true for KEY_HIDE_CLOSE; a
            // missing key or any other value leaves it visible.
            widgetHolder.findView(CloseWidget::class.java)?.also { closeWidgetView ->
                if (adCall.request.extras[AdRequest.KEY_HIDE_CLOSE] == true) {
                    closeWidgetView.visibility = View.GONE
                }
            }
            // Nulls from missing widgets are kept here and dropped by filterNotNull when the views
            // are registered.
            val clickViews = mutableListOf<View?>(
                titleWidgetView,
                descriptionWidgetView,
                iconWidgetView,
            )
            // With KEY_USING_WHOLE_CLICK set to true, the whole ad container also takes clicks.
            if (adCall.request.extras[AdRequest.KEY_USING_WHOLE_CLICK] == true) {
                clickViews.add(widgetHolder.adContainer)
            }
            // The image area is clickable only when the widget reports mIsSupportClick.
            if (imageWidgetView?.mIsSupportClick == true) {
                clickViews.add(imageWidgetView)
            }
            // The button goes in the separate call-to-action list, which is empty when no button
            // widget exists.
            adBean.registerView(
                widgetHolder.adContainer,
                clickViews.filterNotNull(),
                listOfNotNull(buttonWidgetView),
                builder.build()
            )
            // The listener forwards the ad's own show and click events, each tagged with adCall.
            adBean.setTTNativeAdListener(object : TTNativeAdListener {
                override fun onAdShow() {
                    LogFacade.log("ad-lib", "聚合Native广告展示", true)
                    adBehaviorCallback.onAdShow(adCall)
                }

                override fun onAdClick() {
                    LogFacade.log("ad-lib", "聚合Native广告点击", true)
                    adBehaviorCallback.onAdClick(adCall)
                }
            })
            // Completion is reported once binding and registration finish, before the ad itself
            // reports a show.
            adBehaviorCallback.onAdComplete(adCall)
        } catch (e: Exception) {
            // A rendering failure is only logged with its stack trace; the callback gets neither
            // completion nor an error.
            LogFacade.logPretty("ad-lib", "聚合Native广告渲染失败: ${e.message}, ${e.stackTrace.joinToString(separator = "\n", prefix = "\n")}", true)
        }
    }

    override fun destroy() {
        adBean.destroy()
    }


    /**
     * Returns the view's existing id, or else generates a unique id and assigns it to the view.
     * For example, a view with NO_ID gets a new id, and later calls return that same id.
     */
    private fun ensureViewId(view: View): Int {
        if (view.id != View.NO_ID) {
            return view.id
        }
        return View.generateViewId().also { view.id = it }
    }

    /**
     * This is an inner class, so it reads the outer renderer's adBean and adCall.
     */
    inner class DislikeClickListener(
        private val activity: Activity,
        private val adBehaviorCallback: AdBehaviorCallback,
        private val fangAdView: AdViewContainer,
        private val customAdWidget: Array<AdWidget>
    ) : View.OnClickListener {

        /**
         * Keeps the dialog so the callback can detach itself after a reason is chosen.
         */
        inner class DislikeCallback(private val dislike: TTAdDislike) : TTDislikeCallback {
            override fun onSelected(position: Int, value: String) {
                LogFacade.log("ad-lib", "聚合Native广告Dislike-index:$position, message:$value", true)
                adBehaviorCallback.onAdClose(adCall)
                // Detaches from the dialog, releases the container and then hides the custom
                // widgets with GONE, which frees their layout space, unlike the INVISIBLE used
                // while rendering.
                dislike.setDislikeCallback(null)
                fangAdView.release()
                customAdWidget.forEach { (it as View).visibility = View.GONE }
            }

            /**
             * Cancelling or refusing only logs, and the ad stays shown.
             */
            override fun onCancel() {
                LogFacade.log("ad-lib", "聚合Native广告Dislike-取消", true)
            }

            override fun onRefuse() {
                LogFacade.log("ad-lib", "聚合Native广告Dislike-拒绝", true)
            }
        }

        /**
         * Each click fetches a fresh dislike dialog and sets its callback before showing it.
         */
        override fun onClick(v: View) {
            val dialog = adBean.getDislikeDialog(activity)
            dialog.setDislikeCallback(DislikeCallback(dialog))
            LogFacade.log("ad-lib", "填充聚合Native广告点击关闭", true)
            dialog.showDislikeDialog()
        }
    }

}
