/*
 * Fills caller-supplied widgets with the content of a loaded TTFeedAd and wires its clicks, show
 * and close. matchesResponse picks this handler, and showWithWidgets is the only working display
 * path. It adds the widgets to the container's holder and fills each widget type it finds. It then
 * binds the close widget to the SDK dislike dialog, registers the click views with the SDK and
 * reports onAdComplete. destroy passes adBean to AdDestroyer.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.logic.tools.bean.AdType

class ToutiaoFeedPresenter : AbstractAdHandler<TTFeedAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        // Only the Feed type matches. A PartScreenNative response holding a TTFeedAd, which
        // ToutiaoFeedLoader also loads, is not taken by this handler.
        return adResponse.adBean is TTFeedAd && adResponse.adType == AdType.Feed
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        // Callers must use showWithWidgets instead. AdPresentDispatcher calls only that method.
        throw Exception("自渲染广告不能调用这个接口")
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        adContainer: AdViewContainer,
        widgetCollection: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        LogFacade.log("ad-lib", "填充头条信息流广告")
        val widgetHolder = adContainer.widgetHolder
        // The widgets must be added before the findView lookups below. Each fill step is skipped
        // when that widget type is not found.
        widgetHolder.addWidgets(widgetCollection)
        // 标题
        widgetHolder.findView(AdTitleWidget::class.java)?.also { adTitleWidget ->
            LogFacade.log("ad-lib", "填充头条信息流广告标题：${adBean.title}")
            adTitleWidget.setText(adBean.title)
        }
        // 描述
        widgetHolder.findView(AdDescriptionWidget::class.java)?.also {
            LogFacade.log("ad-lib", "填充头条信息流广告描述：${adBean.description}")
            it.setText(adBean.description)
        }
        // 图片（单张、多张均作为图片处理）
        widgetHolder.findView(ImageListWidget::class.java)?.also {
            LogFacade.log(
                "ad-lib", "填充头条信息流广告图片："
                        + adBean.imageList.joinToString(
                    separator = "\n"
                ) { imageBean ->
                    "url:${imageBean.imageUrl}，width:${imageBean.width}，height:${imageBean.height}"
                }
            )
            // Single and multiple images are passed the same way, as a list of URLs in the SDK's
            // order.
            it.setImageUrl(adBean.imageList.map { item ->
                item.imageUrl
            })
        }
        // Icon
        widgetHolder.findView(AdImageView::class.java)?.also {
            LogFacade.log("ad-lib", "填充头条信息流广告Icon：${adBean.icon.imageUrl}")
            it.setImageUrl(adBean.icon.imageUrl)
        }
        // 按钮
        widgetHolder.findView(AdButtonView::class.java)?.also {
            LogFacade.log("ad-lib", "填充头条信息流广告按钮：${adBean.buttonText}")
            it.setButtonText(adBean.buttonText)
        }
        // Logo
        widgetHolder.findView(AdLogoWidget::class.java)?.also {
            LogFacade.log("ad-lib", "填充头条信息流广告Logo：${adBean.adLogo}")
            it.setImageBitmap(adBean.adLogo)
        }
        // dislike关闭
        widgetHolder.findView(CloseWidget::class.java)?.also {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A new dislike dialog is created on each click and bound to the showing
                    // activity.
                    val dislikeDialog = adBean.getDislikeDialog(activity)
                    dislikeDialog.setDislikeInteractionCallback(object :
                        TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String?) {
                            LogFacade.log(
                                "ad-lib",
                                "头条信息流广告Dislike-index:$position, message:$value"
                            )
                            // Choosing a dislike reason reports close, detaches the callback,
                            // releases the container and hides every widget. The cast throws if
                            // any AdWidget is not a View.
                            adBehaviorCallback.onAdClose(adCall)
                            dislikeDialog.setDislikeInteractionCallback(null)
                            adContainer.release()
                            widgetCollection.forEach { widget -> (widget as View).visibility = View.GONE }
                        }

                        override fun onCancel() {
                            LogFacade.log("ad-lib", "头条信息流广告Dislike-取消")
                        }

                        override fun onRefuse() {
                            LogFacade.log("ad-lib", "头条信息流广告Dislike-拒绝")
                        }
                    })
                    LogFacade.log("ad-lib", "填充头条信息流广告点击关闭")
                    dislikeDialog.showDislikeDialog()
                }
            })
        }
        val closeView = widgetHolder.findView(CloseWidget::class.java)
        // The close widget is hidden only when the extra is exactly Boolean true. A missing value
        // or any other value leaves it visible. Its dislike listener is set either way.
        if (closeView != null && adCall.request.extras[AdRequest.KEY_HIDE_CLOSE] == true) {
            closeView.visibility = View.GONE
        }
        // 注册相关点击事件
        val clickViews = mutableListOf<View>().also { clickViewList ->
            widgetHolder.findView(AdTitleWidget::class.java)?.also { clickViewList.add(it) }
            widgetHolder.findView(AdDescriptionWidget::class.java)?.also { clickViewList.add(it) }
            widgetHolder.findView(AdImageView::class.java)?.also { clickViewList.add(it) }
            widgetHolder.findView(AdButtonView::class.java)?.also { clickViewList.add(it) }
            if (adCall.request.extras[AdRequest.KEY_USING_WHOLE_CLICK] == true) {
                // When the whole-click extra is true, the whole container becomes clickable as
                // well as the single widgets.
                clickViewList.add(widgetHolder.adContainer)
            }
            widgetHolder.findView(ImageListWidget::class.java)?.also {
                // The image list is clickable only when its mIsSupportClick flag is set.
                if (it.mIsSupportClick) {
                    clickViewList.add(it)
                }
            }
        }
        // The SDK reports clicks and show for the registered views through this listener. Both
        // plain and creative clicks map to onAdClick.
        adBean.registerViewForInteraction(
            widgetHolder.adContainer,
            clickViews,
            null,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条信息流广告点击")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条信息流广告点击onAdCreativeClick")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条信息流广告展示")
                    adBehaviorCallback.onAdShow(adCall)
                }

            })
        // onAdComplete is reported as soon as filling and registration finish. It does not wait
        // for the SDK's onAdShow.
        adBehaviorCallback.onAdComplete(adCall)
    }

    override fun destroy() {
        LogFacade.log("ad-lib", "头条信息流广告销毁")
        // Cleanup of the SDK ad object is left to AdDestroyer.
        AdDestroyer.destroy(adBean)
    }

}
