/*
 * Owns the shared ad request queue and the worker thread that drains it. Callers get an AdCall
 * from createAdCall or obtainAdCall and enqueue it, and AdDispatchLoop then passes queued calls to
 * loadAd. That runs TimerAdLoader with an AdRequestListener, which advances the call's state and
 * frees its pendingCount slot. The integer state drives everything: 0 new, 1 queued, 2 loading, 3
 * loaded, while 4 and 5 decide release and recycling. The start method launches the thread and can
 * succeed only once, and the worker does nothing until init sets initialized.
 */
package com.ads

import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdCall
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.LockSupport

object AdManager2 {

    const val TAG = "ad-lib"

    private var forcedSource: AdSource = AdSource.UnKnown
    fun setForcedSource(source: AdSource) {
        forcedSource = source
    }

    fun getForcedSource() = forcedSource

    fun forceAdSource(adSource: AdSource) {
        forcedSource = adSource
        LogFacade.log("ad-lib", "设置强制请求广告源：$adSource")
    }

    private var forcedType:AdType = AdType.UnKnown
    fun getForcedType() = forcedType
    fun setForcedType(type: AdType) {
        forcedType = type
    }

    fun forceAdType(adType: AdType) {
        forcedType = adType
        LogFacade.log("ad-lib", "设置强制请求广告类型：$adType")
    }

    private var skipList:MutableList<Pair<AdSource,AdType>> = mutableListOf()
    fun getSkipList() = skipList
    fun setSkipList(list: MutableList<Pair<AdSource, AdType>>) {
        skipList = list
    }

    /**
     * Replaces the contents rather than the list object, so a list taken earlier from getSkipList
     * sees the change; null just empties it.
     */
    fun updateSkipList(skipList: List<Pair<AdSource, AdType>>?) {
        this.skipList.clear()
        if (skipList != null) {
            this.skipList.addAll(skipList)
        }
    }

    private var interceptors = arrayListOf<IAdInterceptor>()
    fun setInterceptors(list: ArrayList<IAdInterceptor>) {
        interceptors = list
    }
    fun getInterceptors() = interceptors
    /**
     * A copy-on-write list lets the worker scan while other threads add or remove; each loop walks
     * a snapshot, so removing inside recycleExpiredAds does not throw.
     */
    internal val requestQueue = CopyOnWriteArrayList<AdCall>()

    /**
     * Counts loads started by loadAd and not yet finished. The worker parks once this reaches
     * fixPendingSize (2), and AdRequestListener decrements it and unparks on success or error.
     */
    internal var pendingCount = AtomicInteger(0)

    // 最大并发请求数
    internal const val fixPendingSize = 2

    private val loadCallbacks = AdEventDispatcher()

    private val behaviorCallbacks = CompositeAdBehaviorCallback().apply {
        addCallback(InterceptingAdBehaviorCallback())
        addCallback(AdBehaviorLogger())
    }

    fun addLoadCallback(loadCallback: AdEventListener){
        loadCallbacks.addListener(loadCallback)
    }

    fun removeLoadCallback(loadCallback: AdEventListener){
        loadCallbacks.removeListener(loadCallback)
    }

    fun addBehaviorCallback(behaviorCallback: AdBehaviorCallback){
        behaviorCallbacks.addCallback(behaviorCallback)
    }

    fun removeBehaviorCallback(behaviorCallback: AdBehaviorCallback){
        behaviorCallbacks.removeCallback(behaviorCallback)
    }

    internal var initialized = false

    private val workerThread = Thread(AdDispatchLoop)

    @JvmStatic
    fun init() {
        LogFacade.log("ad-lib", "初始化完，解锁线程")
        initialized = true
        // If init runs before start, this unpark has no guaranteed effect on the unstarted thread,
        // but the loop still reads initialized on its first pass.
        unparkWorker()

        //拦截器
        addDefaultInterceptor()
    }

    @JvmStatic
    fun start() {
        startWorker()
    }

    private fun startWorker() {
        workerThread.start()
    }

    internal fun unparkWorker() {
        LockSupport.unpark(workerThread)
    }

    /**
     * Drops and releases calls in state 5, and loaded calls whose time since completeTime has
     * reached validDuration. For example, completeTime 1000 with validDuration 60000 is recycled
     * on the first pass at 61000 or later.
     */
    internal fun recycleExpiredAds() {
        for (adCall in requestQueue) {
            val shouldRecycle = adCall.state == 5
                    // 请求成功后已经过期了，则清理掉
                    || (adCall.state == 3 && System.currentTimeMillis() - adCall.completeTime >= adCall.validDuration)
            if (shouldRecycle) {
                LogFacade.log("ad-lib", "回收广告请求，adCall：$adCall")
                requestQueue.remove(adCall)
                adCall.release()
            }
        }
    }

    @JvmStatic
    fun enqueue(adCall: AdCall) {
        adCall.loadCallback = loadCallbacks
        adCall.behaviorCallback = behaviorCallbacks
        // Only a fresh call (state 0) is queued. Any later state leaves the queue untouched, and
        // dispatchByState replays start, or start and success, so the newly assigned callbacks
        // catch up.
        if (adCall.state == 0) {
            adCall.state = 1
            requestQueue.add(adCall)
            LogFacade.log("ad-lib", "添加广告请求到请求列表：$adCall")
        } else {
            LogFacade.log("ad-lib", "广告请求已在请求列表中：$adCall")
        }
        unparkWorker()
        dispatchByState(adCall)
    }

    @JvmStatic
    fun enqueueFirst(adCall: AdCall) {
        adCall.loadCallback = loadCallbacks
        adCall.behaviorCallback = behaviorCallbacks
        if (adCall.state == 0) {
            adCall.state = 1
            requestQueue.add(0,adCall)
            LogFacade.log("ad-lib", "添加最高优先级广告请求到请求列表：$adCall")
        } else {
            LogFacade.log("ad-lib", "广告请求已在请求列表中：$adCall")
        }
        unparkWorker()
        dispatchByState(adCall)
    }

    private fun dispatchByState(adCall: AdCall) {
        // States 0 and 1 replay nothing here; their start event comes later from
        // AdRequestListener.onProcessStart.
        when (adCall.state) {
            // 广告正在加载中
            2 -> {
                LogFacade.log("ad-lib", "请求正在请求中，回调开始加载：$adCall")
                adCall.dispatch {
                    it.onAdStart(adCall)
                }
            }
            // 广告请求成功
            3 -> {
                LogFacade.log("ad-lib", "请求已经请求完，直接回调加载成功：$adCall")
                adCall.dispatch {
                    it.onAdStart(adCall)
                }
                adCall.dispatch {
                    it.onAdSuccess(adCall)
                }
            }
        }
    }

    internal fun loadAd(adCall: AdCall) {
        // Taken before the load begins so the worker counts the slot at once; AdRequestListener
        // gives it back on success and on error.
        pendingCount.getAndIncrement()
        // Uses the activity from activityRef while it is still available, otherwise the
        // application context.
        TimerAdLoader().loadAd(adCall.activityRef?.get() ?: AppContext.application, adCall.request, AdRequestListener(adCall))
    }

    @JvmStatic
    fun createAdCall(request: AdRequest): AdCall {
        return AdCall(request)
            .apply {
                LogFacade.log("ad-lib", "创建新的广告请求: $this")
            }
    }

    @JvmStatic
    fun abandonAd(adCallTag: String) {
        // Unknown tags are ignored. A found call is moved to the tail of the queue rather than
        // dropped, then listeners get onAdRemove before it is recycled.
        val adCall = findAdCall(adCallTag)
        adCall?.let {
            LogFacade.log("ad-lib", "抛弃广告：$it")
            requestQueue.remove(it)

            requestQueue.add(it)

            it.dispatch { listener ->
                listener.onAdRemove(it)
            }

            it.recycle()
        }
    }

    @JvmStatic
    fun releaseAd(adCallTag: String,force:Boolean = false) {
        val adCall = findAdCall(adCallTag)
        adCall?.let {
            // Only a state-4 call is removed and released unless force is set; any other call
            // stays queued, where obtainAdCall can hand it out again.
            if (it.state == 4 || force){
                LogFacade.log("ad-lib", "释放广告：$it")
                requestQueue.remove(it)
                it.release()
            }else{
                LogFacade.log("ad-lib", "广告还没消费，暂时不释放广告，先缓存")
            }
        }
    }

    private fun addDefaultInterceptor(){
        addInterceptor(ForceSourceInterceptor())
        addInterceptor(ShowInterceptor())
        addInterceptor(LoadInterceptor())
    }

    @JvmStatic
    fun addInterceptor(interceptor: IAdInterceptor) {
        interceptors.add(interceptor)
    }

    @JvmStatic
    fun findAdCall(adTag: String): AdCall? {
        var call: AdCall? = null
        for (adCall in requestQueue) {
            if (adCall.tag == adTag) {
                call = adCall
                break
            }
        }
        return call
    }

    /**
     * 根据AdRequest来复用已请求的数据
     */
    @JvmStatic
    fun obtainAdCall(request: AdRequest): AdCall {
        var call: AdCall? = null
        // Reuses the first queued call whose request is equal by equals and whose state is neither
        // 4 nor 5, at whatever stage it is, and swaps in the caller's request instance. A newly
        // created call is not queued until enqueue.
        for (item in requestQueue) {
            if (item.request == request
                && item.state != 4
                && item.state != 5
            ) {
                call = item
                break
            }
        }

        if (call != null) {
            LogFacade.log("ad-lib", "根据AdRequest，回收再利用一个未使用过的广告请求：$call")
            call.request = request
        } else {
            call = createAdCall(request)
        }

        return call
    }

}
