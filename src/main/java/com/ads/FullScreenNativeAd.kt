/*
 * Renders a loaded unified native ad of the full-screen native type into widgets the caller
 * supplies, and reports what happens to it through the behavior callback. showWithWidgets installs
 * the SDK event listener, wraps the view container in a NativeAdContainer and registers the
 * widgets with its holder. It then fills them from the ad data, wires the close widget and binds
 * the ad to the clickable views. The ad data and the call come from the base handler as adBean and
 * adCall.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class FullScreenNativeAd : AbstractAdHandler<NativeUnifiedADData>() {

    /**
     * True only when both checks pass: a NativeUnifiedADData payload of type PartScreenNative
     * returns false here.
     */
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is NativeUnifiedADData && adResponse.adType == AdType.FullScreenNative
    }


    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        adView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback,
    ) {
        LogFacade.log("ad-lib", "填充腾讯自定义自渲染广告", true)
        // Exposure and click events from the SDK are passed on with adCall, while error and
        // status-change events are dropped.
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
            }
        })
        val parent = NativeAdContainer(activity)
        adView.attachTo(parent)

        val holder = adView.widgetHolder
        // The widgets must be added before the lookups below, because findView searches what the
        // holder holds; a widget type that was not supplied gives null and its fill step is
        // skipped.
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
            // A missing extra, or one that is not a Boolean, counts as false, so the close widget
            // stays visible.
            val hideClose = adCall.request.extras.get(AdRequest.KEY_HIDE_CLOSE) as? Boolean ?: false
            if (hideClose) {
                closeWidget.visibility = View.GONE
            }
        }

        // Closing reports onAdClose first, finishes the activity unless it is already finishing,
        // then releases the container and hides every supplied widget; each AdWidget must be a
        // View, or the cast throws.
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

        // A failure here is only logged, so onAdComplete is not called and the caller gets no
        // error callback.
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
            // The image takes clicks only when its mIsSupportClick flag is set; title,
            // description, icon and button take clicks whenever they exist.
            if (imageWidget != null && imageWidget.mIsSupportClick) {
                clickableViews.add(imageWidget)
            }

            adBean.bindAdToView(activity, container, null, clickableViews)
            LogFacade.log("ad-lib", "腾讯自定义自渲染广告渲染成功", true)
            // Reached only after bindAdToView returns without throwing.
            adBehaviorCallback.onAdComplete(adCall)

        } catch (e: Exception) {
            LogFacade.log("ad-lib", "腾讯自定义自渲染广告渲染失败: ${e.message}", true)
        }
    }

    /** 按钮文字 */
    private fun applyButtonText(button: AdButtonView, ad: NativeUnifiedADData) {

        // Ads that are not apps always show the browse label, whatever their appStatus.
        if (!ad.isAppAd) {
            button.setButtonText("浏览")
            LogFacade.log("ad-lib", "填充广点通自定义自渲染广告按钮：" + button.text, true)
            return
        }
        // Maps the app status to a label; for example, status 4 with progress 37 gives "37%", and
        // any code not listed falls back to the browse label.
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
     * This handler renders only through showWithWidgets, so the plain show entry always throws.
     */
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        throw Exception("腾讯自定义自渲染广告不能调用这个接口")
    }

    override fun destroy() {
        adBean.destroy()
    }
}
