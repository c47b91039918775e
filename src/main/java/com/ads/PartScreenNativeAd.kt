/*
 * Renders a loaded unified native ad of the part-screen native type into widgets the caller
 * supplies, and reports exposure, click, close and completion through the behavior callback.
 * showWithWidgets sets the SDK event listener, wraps the view container in a NativeAdContainer and
 * registers the widgets with its holder. It then fills title, description, image, icon and button
 * from the ad data, wires the close widget and binds the ad to the clickable views. adBean and
 * adCall come from the base handler.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class PartScreenNativeAd : AbstractAdHandler<NativeUnifiedADData>() {

    /**
     * Both checks must pass: a NativeUnifiedADData payload of type FullScreenNative returns false
     * here.
     */
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is NativeUnifiedADData && adResponse.adType==
                AdType.PartScreenNative
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        adView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback,
    ) {
        LogFacade.log("ad-lib", "填充腾讯自定义自渲染广告", true)
        // Only exposure and click are passed on to the callback with adCall; SDK errors are
        // ignored.
        adBean.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                LogFacade.log("ad-lib", "腾讯自定义自渲染广告 onADExposed", true)
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onADClicked() {
                LogFacade.log("ad-lib", "腾讯自定义自渲染广告点击", true)
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onADError(error: AdError?) {

            }

            override fun onADStatusChanged() {
                // 此处可接收 App 状态更新回调
            }
        })
        val parent = NativeAdContainer(activity)
        adView.attachTo(parent)

        val holder = adView.widgetHolder
        // Widgets are registered before any findView call, since the lookups search the holder; an
        // absent widget type yields null and its fill step is skipped.
        holder.addWidgets(customAdWidget)

        val titleWidget = holder.findView(AdTitleWidget::class.java)
        if (titleWidget != null) {
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告标题：" + adBean.title, true)
            titleWidget.text = adBean.title
        }

        val descWidget = holder.findView(AdDescriptionWidget::class.java)
        if (descWidget != null) {
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告描述：" + adBean.desc, true)
            descWidget.text = adBean.desc
        }

        val imageWidget = holder.findView(ImageListWidget::class.java)
        if (imageWidget != null) {
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告图片：" + adBean.imgUrl, true)
            imageWidget.setImageUrl(listOf(adBean.imgUrl))
        }

        val iconWidget = holder.findView(AdImageView::class.java)
        if (iconWidget != null) {
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告Icon：" + adBean.iconUrl, true)
            iconWidget.setImageUrl(adBean.iconUrl)
        }

        val buttonWidget = holder.findView(AdButtonView::class.java)
        if (buttonWidget != null) {
            applyButtonText(buttonWidget, adBean)
        }
        val closeWidget = holder.findView(CloseWidget::class.java)
        if (closeWidget != null) {
            // Any value that is absent or not a Boolean is read as false, leaving the close widget
            // shown.
            val hideClose = adCall.request.extras.get(AdRequest.KEY_HIDE_CLOSE) as? Boolean ?: false
            if (hideClose) {
                closeWidget.visibility = View.GONE
            }
        }

        // On close, onAdClose is reported, the activity is finished if it is not already
        // finishing, then the container is released and every supplied widget hidden; a widget
        // that is not a View makes the cast throw.
        closeWidget?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                LogFacade.log("ad-lib", "填充广点通自定义自渲染广告点击关闭", true)
                adBehaviorCallback.onAdClose(adCall)
                if (!activity.isFinishing) {
                    activity.finish()
                }
                adView.release()
                customAdWidget.forEach {
                    (it as View).visibility = View.GONE
                }
            }

        })

        // Exceptions are logged and swallowed, so a failed bind produces neither onAdComplete nor
        // any error callback.
        try {
            val container = holder.findView(NativeAdContainer::class.java)
            val clickableViews = mutableListOf<View>()
            if (titleWidget != null) {
                clickableViews.add(titleWidget)
            }
            if (descWidget != null) {
                clickableViews.add(descWidget)
            }
            if (iconWidget != null) {
                clickableViews.add(iconWidget)
            }
            if (buttonWidget != null) {
                clickableViews.add(buttonWidget)
            }
            // The image is clickable only if its mIsSupportClick flag is true, unlike the other
            // widgets, which are added whenever present.
            if (imageWidget != null && imageWidget.mIsSupportClick) {
                clickableViews.add(imageWidget)
            }

            adBean.bindAdToView(activity, container, null, clickableViews)
            LogFacade.log("ad-lib", "腾讯自定义自渲染广告渲染成功", true)
            // Completion is reported only after bindAdToView succeeds.
            adBehaviorCallback.onAdComplete(adCall)

        } catch (e: Exception) {
            LogFacade.log("ad-lib", "腾讯自定义自渲染广告渲染失败: ${e.message}", true)
        }
    }

    /** 按钮文字 */
    private fun applyButtonText(button: AdButtonView, ad: NativeUnifiedADData) {

        // A non-app ad gets the browse label no matter what appStatus holds.
        if (!ad.isAppAd) {
            button.setButtonText("浏览")
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告按钮：" + button.text, true)
            return
        }
        // For example, status 4 with progress 80 shows "80%", status 16 shows the retry-download
        // text, and unknown codes show the browse label.
        val text = when (ad.appStatus) {
            0 -> "下载"
            1 -> "启动"
            2 -> "更新"
            4 -> "${ad.progress}%"
            8 -> "安装"
            16 -> "下载失败，重新下载"
            else -> "浏览"
        }
        button.setButtonText(text)
        LogFacade.log("ad-lib", "填充广点通自定义自渲染广告按钮：$text", true)
    }


    /**
     * Rendering needs the supplied widgets, so this entry always throws.
     */
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        throw Exception("腾讯自定义自渲染广告不能调用这个接口")
    }

    override fun destroy() {
        adBean.destroy()
    }
}
