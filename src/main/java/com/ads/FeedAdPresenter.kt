/*
 * Fills a full-screen native ad layout with the loaded TTFeedAd's content and connects its clicks,
 * close and lifecycle to an AdBehaviorCallback. It matches only responses that hold a TTFeedAd of
 * type FullScreenNative, and it works only through showWithWidgets. There, each widget kind is
 * looked up in the container's holder and filled if present. The clickable views are then
 * registered with the SDK, which reports show and click events through its listener. adBean and
 * adCall are inherited from AbstractAdHandler.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.logic.tools.bean.AdType

class FeedAdPresenter : AbstractAdHandler<TTFeedAd>() {
    override fun matchesResponse(adResponse: AdResponse) =
        adResponse.adBean is TTFeedAd && adResponse.adType == AdType.FullScreenNative

    /**
     * Always throws, because this ad needs widgets supplied by the host; callers must use
     * showWithWidgets instead.
     */
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) =
        throw Exception("自渲染广告不能调用这个接口")

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        LogFacade.log("ad-lib", "填充头条自渲染插屏广告")

        // 初始化广告视图
        val adWidgets = fangAdView.widgetHolder.apply {
            // Custom widgets join the holder before any of the lookups below.
            addWidgets(customAdWidget)
        }

        // 广告标题视图填充
        val fsAdTitle = adWidgets.findView(AdTitleWidget::class.java)
        fsAdTitle?.let {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告标题：${adBean.title}")
            it.setText(adBean.title)
        }

        // 广告描述视图填充
        val fsAdDesc = adWidgets.findView(AdDescriptionWidget::class.java)
        fsAdDesc?.let {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告描述：${adBean.description}")
            it.setText(adBean.description)
        }

        // 广告图片视图填充
        val fsImageList = adWidgets.findView(ImageListWidget::class.java)
        fsImageList?.let {
            val adImageList = adBean.imageList
            LogFacade.log(
                "ad-lib",
                "填充头条自渲染插屏广告图片：${adImageList.joinToString(separator = "\n", transform = ImageDescriber)}"
            )
            // Image URLs are passed in the SDK's list order; an empty imageList passes an empty
            // list.
            it.setImageUrl(adBean.imageList.map { it.imageUrl })
        }

        // 广告图标视图填充
        val fsAdIcon = adWidgets.findView(AdImageView::class.java)
        fsAdIcon?.let {
            val adIcon = adBean.icon
            LogFacade.log(
                "ad-lib",
                "填充头条自渲染插屏广告Icon：${adIcon.imageUrl}"
            )
            it.setImageUrl(adBean.icon.imageUrl)
        }

        // 广告按钮视图填充
        val fsButton = adWidgets.findView(AdButtonView::class.java)
        fsButton?.let {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告按钮：${adBean.buttonText}")
            it.setButtonText(adBean.buttonText)
        }

        // 广告LOGO视图填充
        val fsAdLogo = adWidgets.findView(AdLogoWidget::class.java)
        fsAdLogo?.let {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告Logo：${adBean.adLogo}")
            it.setImageBitmap(adBean.adLogo)
        }

        // 关闭视图
        val fsClose = adWidgets.findView(CloseWidget::class.java)
        fsClose?.let {
            // Only a Boolean true hides the button; a missing key or any other value leaves it
            // visible.
            if (adCall.request.extras[AdRequest.KEY_HIDE_CLOSE] == true) {
                it.visibility = View.GONE
            }
        }

        // 关闭点击处理
        fsClose?.let { closeButton ->
            closeButton.setOnClickListener {
                // The callback learns of the close before the activity finishes and the container
                // is released. Each custom widget must be a View, or the cast below throws.
                adBehaviorCallback.onAdClose(adCall)
                if (!activity.isFinishing) {
                    activity.finish()
                }
                fangAdView.release()
                customAdWidget.forEach { widget -> (widget as View).visibility = View.GONE }
            }
        }

        // 创建需要点击的range列表
        val createListItem = mutableListOf<View>().apply {
            fsAdTitle?.let { add(it) }
            fsAdDesc?.let { add(it) }
            fsAdIcon?.let { add(it) }
            fsButton?.let { add(it) }
            // When KEY_USING_WHOLE_CLICK is true, the whole container becomes a click target, not
            // just the individual widgets.
            if (adCall.request.extras[AdRequest.KEY_USING_WHOLE_CLICK] == true) {
                add(adWidgets.adContainer)
            }
            fsImageList?.let { imageList ->
                if (imageList.mIsSupportClick) {
                    add(imageList)
                }
            }
        }

        // Only the collected views trigger click callbacks; passing null gives no separate
        // creative views.
        adBean.registerViewForInteraction(
            adWidgets.adContainer,
            createListItem,
            null,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条自渲染插屏广告点击")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条自渲染插屏广告点击onAdCreativeClick")
                    adBehaviorCallback.onAdClick(adCall)
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    LogFacade.log("ad-lib", "头条自渲染插屏广告展示")
                    adBehaviorCallback.onAdShow(adCall)
                }
            })
        // onAdComplete fires as soon as the views are filled and registered, while onAdShow
        // arrives separately through the SDK listener.
        adBehaviorCallback.onAdComplete(adCall)
    }

    override fun destroy() {
        LogFacade.log("ad-lib", "头条自渲染插屏广告销毁")
        AdDestroyer.destroy(adBean)
    }

    /**
     * 描述每个item，用于日志打印
     */
    object ImageDescriber :
        (TTImage) -> CharSequence {
        /**
         * Serves as the joinToString transform. An image 640 wide and 320 high prints
         * url:<imageUrl>，width:640，height:320.
         */
        override fun invoke(image: TTImage): CharSequence {
            return "url:${image.imageUrl}，width:${image.width}，height:${image.height}"
        }
    }
}
