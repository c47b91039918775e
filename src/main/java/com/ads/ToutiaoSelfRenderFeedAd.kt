/*
 * Binds a Toutiao self-rendered feed ad to app-supplied widgets inside an AdViewContainer for
 * part-screen native responses. showWithWidgets adds the custom widgets to the container's widget
 * holder, looks up each known widget type and fills the ones present from adBean. It then wires
 * the close widget and registers the clickable views with the SDK, so SDK click and show events
 * reach the AdBehaviorCallback. The plain show entry point is not supported and throws. destroy
 * hands adBean to AdDestroyer.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.logic.tools.bean.AdType

class ToutiaoSelfRenderFeedAd : AbstractAdHandler<TTFeedAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        // Both conditions must hold: the bean must be a TTFeedAd and the response must be typed
        // PartScreenNative.
        return adResponse.adBean is TTFeedAd && adResponse.adType == AdType.PartScreenNative
    }

    override fun show(
        activity: Activity,
        adTag: String,
        adBehaviorCallback: AdBehaviorCallback,
    ) {
        throw Exception("自渲染广告不能调用这个接口")
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        adContainerView: AdViewContainer,
        customWidgets: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback,
    ) {

        LogFacade.log("ad-lib", "填充头条自渲染插屏广告")


        // The custom widgets are added first so that the findView lookups below can see them.
        val widgetHolder = adContainerView.widgetHolder
        //添加自定义部件
        widgetHolder.addWidgets(customWidgets)


        //标题
        val adTitleView = widgetHolder.findView(AdTitleWidget::class.java)
        if (adTitleView != null) {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告标题：${adBean.title}")
            adTitleView.setText(adBean.title)
        }

        //描述
        val adDescriptionView = widgetHolder.findView(AdDescriptionWidget::class.java)
        if (adDescriptionView != null) {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告描述：${adBean.description}")
            adDescriptionView.setText(adBean.description)
        }
        //图片列表
        val adImageListView = widgetHolder.findView(ImageListWidget::class.java)
        if (adImageListView != null) {
            val ttImages = adBean.imageList
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告图片：${ttImages.joinToString("\n") { "url:${it.imageUrl}，width:${it.width}，height:${it.height}" }}")
            val imageUrlList = ttImages.map { it.imageUrl }
            adImageListView.setImageUrl(imageUrlList)
        }
        //icon
        val adImageView = widgetHolder.findView(AdImageView::class.java)
        if (adImageView != null) {
            val ttImage = adBean.icon
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告Icon：${ttImage.imageUrl}")
            adImageView.setImageUrl(ttImage.imageUrl)
        }
        //点击按钮
        val adButtonView = widgetHolder.findView(AdButtonView::class.java)
        if (adButtonView != null) {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告按钮：${adBean.buttonText}")
            adButtonView.setButtonText(adBean.buttonText)
        }


        //设置logo
        val adLogoView = widgetHolder.findView(AdLogoWidget::class.java)
        if (adLogoView != null) {
            LogFacade.log("ad-lib", "填充头条自渲染插屏广告Logo：${adBean.adLogo}")
            adLogoView.setImageBitmap(adBean.adLogo)
        }

        //隐藏关闭按钮
        val imageCloseView = widgetHolder.findView(CloseWidget::class.java)
        // The close widget is hidden only when the extra is exactly Boolean true. A missing or
        // non-Boolean value leaves it visible.
        if (imageCloseView != null && adCall.request.extras.get(AdRequest.KEY_HIDE_CLOSE) == true) {
            imageCloseView.visibility = View.GONE
        }



        //添加关闭按钮事件
        if (imageCloseView != null) {
            // Closing reports onAdClose, finishes the hosting activity unless it is already
            // finishing, releases the container and hides every custom widget. Each AdWidget is
            // cast to View here, so a widget that is not a View throws ClassCastException.
            imageCloseView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    adBehaviorCallback.onAdClose(adCall)
                    if (activity.isFinishing().not()) {
                        activity.finish()
                    }
                    adContainerView.release()
                    customWidgets.forEach { (it as View).visibility = View.GONE }
                }
            })
        }




        // The close widget is never added, so tapping it is not reported as an ad click. The whole
        // container joins only when KEY_USING_WHOLE_CLICK is true, and the image list joins only
        // when it supports clicks.
        val clickViewList = ArrayList<View>()
        if (adTitleView != null) {
            clickViewList.add(adTitleView)
        }
        if (adDescriptionView != null) {
            clickViewList.add(adDescriptionView)
        }
        if (adImageView != null) {
            clickViewList.add(adImageView)
        }
        if (adButtonView != null) {
            clickViewList.add(adButtonView)
        }
        if (adCall.request.extras.get(AdRequest.KEY_USING_WHOLE_CLICK) == true) {
            clickViewList.add(widgetHolder.adContainer)
        }
        if (adImageListView != null && adImageListView.mIsSupportClick) {
            clickViewList.add(adImageListView)
        }


        // No creative views are passed (null), and both SDK click callbacks report the same
        // onAdClick.
        adBean.registerViewForInteraction(widgetHolder.adContainer, clickViewList, null, object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(
                view: View,
                ad: TTNativeAd,
            ) {
                LogFacade.log("ad-lib", "头条自渲染插屏广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onAdCreativeClick(
                view: View,
                ad: TTNativeAd,
            ) {
                LogFacade.log("ad-lib", "头条自渲染插屏广告点击onAdCreativeClick")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onAdShow(ad: TTNativeAd) {
                LogFacade.log("ad-lib", "头条自渲染插屏广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }
        })

        // onAdComplete fires right after registration and does not wait for the SDK's onAdShow.
        adBehaviorCallback.onAdComplete(adCall)
    }

    override fun destroy() {
        LogFacade.log("ad-lib", "头条自渲染插屏广告销毁")
        AdDestroyer.destroy(adBean)
    }
}
