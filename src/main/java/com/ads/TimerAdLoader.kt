/*
 * Runs one ad request through the SDK dispatch while sending progress ticks. loadAd starts a timer
 * that reports elapsed milliseconds each second. It then dispatches a request whose SdkLoader
 * picks a loader for the source and type the SDK hands down. Forced source or type, the skip list
 * and the interceptors can each veto that loader, and the result goes to the SdkListener. The
 * shared task field lets either the tick limit or the load outcome stop the ticks, whichever comes
 * first.
 */
package com.ads

import android.content.Context
import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import java.util.Timer
import java.util.TimerTask

class TimerAdLoader : AdLoader {
    /**
     * One Timer per loader instance. task holds the current tick task so both the tick itself and
     * the load callbacks can cancel it.
     */
    private val timer = Timer()
    private var task: TimerTask? = null
    override fun loadAd(context: Context, adRequest: AdRequest, listener: AdListener) {
        // onProcessStart is called before any progress tick or load result.
        listener.onProcessStart()
        //需要一个定时任务，每隔1秒回调listener.onProgress()
        val timerTask = object : TimerTask() {
            // Ticks report 0, 1000, up to 9000. After the tick at 9000, progress reaches 10000 and
            // the task cancels itself, so at most ten ticks fire.
            var progress = 0L
            override fun run() {
                listener.onProgress(progress)
                progress += 1000
                if (progress >= 10 * 1000) {
                    task?.cancel()
                    task = null
                }
            }
        }
        this.task = timerTask
        //立即开始定时任务
        timer.schedule(timerTask, 0, 1000)
        AppInfo.dispatch(SdkRequest.RequestBuilder(AppContext.application, adRequest.adRequestId,
            //监听拉取广告的流程
            listener).setSdkLoader(object : SdkLoader() {
            override fun load(sdkListener: SdkLoader.SdkListener) {
                LogFacade.log(
                    "ad-lib","sdk下发的广告信息：adSourceType："+getAdSourceType()+"，onlineAdvType："+getAdSourceInfo().getOnlineAdvType())
                // The SDK's codes are mapped to enums here, and the forced and skip checks below
                // compare against these mapped values.
                val adSource = AdSource.fromCode(getAdSourceType())
                val adType = AdType.fromCode(getAdSourceInfo().getOnlineAdvType())
                val adId =getAdId()
                LogFacade.log(
                    "ad-lib","开始加载广告，adSource："+adSource+"，adType："+adType+"，adId："+adId+", forceSource: "+AdManager2.getForcedSource())
                // Any of the checks below can discard the loader; all of them run even when an
                // earlier one has already cleared loader.
                var loader = AdLoaderFactory.create(adSource, adType)
                // UnKnown means no source is forced. Example: with Tencent forced, any other
                // adSource clears the loader.
                if (AdManager2.getForcedSource() != AdSource.UnKnown && AdManager2.getForcedSource() != adSource) {
                    LogFacade.log("ad-lib", "AdManager.forceSource != AdSource.UnKnown && AdManager.forceSource != adSource")
                    loader = null
                }
                if (AdManager2.getForcedType()!= AdType.UnKnown && AdManager2.getForcedType() != adType) {
                    LogFacade.log("ad-lib", "AdManager.forceType != AdType.UnKnown && AdManager.forceType != adType")
                    loader = null
                }
                // The skip list holds source and type pairs, so only that exact pair is skipped,
                // not the source or type alone.
                if (AdManager2.getSkipList().contains(adSource to adType)) {
                    LogFacade.log("ad-lib", "adSource to adType in AdManager.skipAd")
                    loader = null
                }
                var inter = false
                // The first interceptor that returns true stops the loop, so later interceptors
                // are not asked; those that let the load pass are kept.
                val passed = ArrayList<IAdInterceptor>()
                for (adInterceptor in AdManager2.getInterceptors()) {
                    inter = adInterceptor.intercept(adSource, adType, adId)
                    if (inter) break
                    passed.add(adInterceptor)
                }
                // An intercept clears the loader even if an earlier check already did, so the
                // failure branch below runs either way.
                if (inter) {
                    LogFacade.log("ad-lib", "广告被拦截，adSource："+adSource+"，adType："+adType+"，adId："+adId)
                    loader = null
                }
                LogFacade.log("ad-lib", "adLoadPresenter："+loader)
                loader?.apply {
                    loadWithCallbacks(context, adRequest, adId, { source ->
                        LogFacade.log(
                            "ad-lib", "adLoadPresenter："+this+"，请求广告成功：$source")
                        // On success every registered interceptor hears adLoadSuccess, not only
                        // those in passed.
                        for (adInterceptor in AdManager2.getInterceptors()) {
                            adInterceptor.adLoadSuccess(adSource, adType, adId)
                        }
                        // The loaded ad object is wrapped as a one-item list under the SDK's
                        // getAdId() for onSuccess.
                        val configItems = ConfigItemList()
                        configItems.addItems(getAdId(), listOf(source))
                        sdkListener.onSuccess(configItems)
                        //关闭定时任务
                        task?.cancel()
                        task = null
                    }) { adError ->
                        LogFacade.log(
                            "ad-lib", "adLoadPresenter："+this+"，请求广告失败：$adError")
                        // On a failed load every registered interceptor is told, and the
                        // AdError2's failCode is passed to the SDK listener.
                        for (adInterceptor in AdManager2.getInterceptors()) {
                            adInterceptor.adLoadFail(adSource, adType, adId)
                        }
                        sdkListener.onFailure(adError.failCode)
                        //关闭定时任务
                        task?.cancel()
                        task = null
                    }
                } ?: run {
                    LogFacade.log(
                        "ad-lib", "adLoadPresenter："+loader+"，请求广告失败")
                    // No loader is left, so -200 is reported, and the interceptors that let it
                    // pass hear that it failed. The progress ticks stop here too.
                    passed.forEach { it.adLoadFail(adSource, adType, adId) }
                    sdkListener.onFailure(-200)
                    // Clearing task after cancel keeps a later callback's task?.cancel() from
                    // acting on this finished task.
                    task?.cancel()
                    task = null
                }
            }
        }).build())
    }
}
