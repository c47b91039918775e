/*
 * Draws a loaded Tencent unified native ad into caller-supplied widgets and forwards SDK events to
 * an AdBehaviorCallback. It accepts only responses whose bean is NativeUnifiedADData and whose
 * type is Native. showWithWidgets first registers the event listener, attaches a NativeAdContainer
 * and hides every widget. It then fills the widgets it finds in the holder, wires the close
 * button, and finally binds the clickable views to the ad.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

/**
 * Renders a Tencent native ad only through showWithWidgets; plain show() throws, and destroy
 * releases the ad data.
 */
class TencentNativeRenderer : AbstractAdHandler<NativeUnifiedADData>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean =
        adResponse.adBean is NativeUnifiedADData && adResponse.adType == AdType.Native

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        adViewContainer: AdViewContainer,
        widgets: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        // 填充广告部件
        LogFacade.log("ad-lib", "填充腾讯原生自渲染广告")

        // Only clicks and exposure are forwarded, each tagged with adCall; SDK errors and status
        // changes are dropped.
        adBean.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADError(error: AdError?) {}

            override fun onADClicked() {
                LogFacade.log("ad-lib", "腾讯原生自渲染广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onADStatusChanged() {}

            override fun onADExposed() {
                LogFacade.log("ad-lib", "腾讯原生自渲染广告 onADExposed")
                adBehaviorCallback.onAdShow(adCall)
            }

        })

        adViewContainer.attachTo(NativeAdContainer(activity))
        // 然后subView都隐藏掉
        val widgetHolder: AdWidgetFinder = adViewContainer.widgetHolder
        // Each widget must be a View, since the cast throws otherwise.
        for (widget in widgets) {
            (widget as View).visibility = View.INVISIBLE
        }
        // Each lookup may return null; a missing widget is skipped here and also left out of the
        // clickable list below.
        val titleWidget = widgetHolder.findView(AdTitleWidget::class.java)
        titleWidget?.let {
            LogFacade.log("ad-lib", "填充广点通原生自渲染广告标题：${adBean.title}")
            it.text = adBean.title
        }
        val descWidget = widgetHolder.findView(AdDescriptionWidget::class.java)
        descWidget?.let {
            LogFacade.log("ad-lib", "填充广点通原生自渲染广告描述：${adBean.desc}")
            it.text = adBean.desc
        }
        val imageWidget = widgetHolder.findView(ImageListWidget::class.java)
        imageWidget?.let {
            LogFacade.log("ad-lib", "填充广点通原生自渲染广告图片：${adBean.imgUrl}")
            // The image widget takes a list, so the single image URL is wrapped as a one-item
            // list.
            it.setImageUrl(
                listOf(
                    adBean.imgUrl
                )
            )
        }
        val iconWidget = widgetHolder.findView(AdImageView::class.java)
        iconWidget?.let {
            LogFacade.log("ad-lib", "填充广点通原生自渲染广告Icon：${adBean.iconUrl}")
            it.setImageUrl(adBean.iconUrl)
        }
        // 为点击预留
        val buttonWidget = widgetHolder.findView(AdButtonView::class.java)
        buttonWidget?.let {
            bindButton(it, adBean)
        }
        // 填充关闭
        val closeWidget = widgetHolder.findView(CloseWidget::class.java)
        closeWidget?.let {
            // Closing reports onAdClose, releases the container and then sets every widget to
            // GONE, which, unlike the earlier INVISIBLE, also frees its layout space.
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    LogFacade.log("ad-lib", "填充广点通原生自渲染广告点击关闭")
                    adBehaviorCallback.onAdClose(adCall)
                    // 优先处理关闭
                    adViewContainer.release()
                    for (widget in widgets) {
                        (widget as View).visibility = View.GONE
                    }
                }
            })
        }
        widgetHolder.findView(CloseWidget::class.java)?.apply {
            // Only a Boolean true under KEY_HIDE_CLOSE hides the close button; a missing key, null
            // or any other value leaves it visible.
            if (adCall.request.extras.get(AdRequest.KEY_HIDE_CLOSE) == true) {
                visibility = View.GONE
            }
        }

        // Any exception here is only logged, so onAdComplete is skipped and no error callback fires.
        try {
            val adContainer = widgetHolder.findView(NativeAdContainer::class.java)
            val list: MutableList<View> = ArrayList()
            //调用bindAdToView接口可以将需要参与点击响应事件的view进行一次性绑定
            if (titleWidget != null) {
                list.add(titleWidget)
            }
            if (descWidget != null) {
                list.add(descWidget)
            }
            if (iconWidget != null) {
                list.add(iconWidget)
            }
            if (buttonWidget != null) {
                list.add(buttonWidget)
            }
            // The image joins the clickable set only when mIsSupportClick is set; title,
            // description, icon and button join whenever found.
            if (imageWidget != null && imageWidget.mIsSupportClick) {
                list.add(imageWidget)
            }
            // 添加各组件到对应事件中
            adBean.bindAdToView(activity, adContainer, null, list)
            LogFacade.log("ad-lib", "腾讯原生自渲染广告渲染成功")
            // Reached only when bindAdToView returns normally.
            adBehaviorCallback.onAdComplete(adCall)
        } catch (e: Exception) {
            LogFacade.log("ad-lib", "腾讯原生自渲染广告渲染失败: ${e.message}")
        }
    }

    private fun bindButton(buttonWidget: AdButtonView, adBean: NativeUnifiedADData) {
        // Non-app ads always show the browse label; app ads map appStatus to a label, and unknown
        // codes fall back to browse.
        if (!adBean.isAppAd) {
            buttonWidget.setButtonText("浏览")
            LogFacade.log("ad-lib", "填充广点通原生自渲染广告按钮：${buttonWidget.text}")
            return
        }
        val text: String = when (adBean.appStatus) {
            0 -> "下载"
            1 -> "启动"
            2 -> "更新"
            // Status 4 shows progress as a percentage, e.g. progress 37 gives the text 37%.
            4 -> adBean.progress.toString() + "%"
            8 -> "安装"
            16 -> "下载失败，重新下载"
            else -> "浏览"
        }
        buttonWidget.setButtonText(text)
        LogFacade.log("ad-lib", "填充广点通原生自渲染广告按钮：$text")
    }

    override fun show(
        activity: Activity,
        adTag: String,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        throw Exception("腾讯原生自渲染广告不能调用这个接口")
    }

    override fun destroy() {
        adBean.destroy()
    }

}
