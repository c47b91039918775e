/*
 * Runs the single worker loop behind AdManager2. It parks until init has run and fewer than
 * fixPendingSize loads are pending, then recycles stale calls and starts loading the first queued
 * call, meaning the first one in state 1. The init and enqueue methods unpark it, and so does each
 * load that ends in success or error.
 */
package com.ads

import com.logic.tools.bean.AdCall
import java.util.concurrent.locks.LockSupport

object AdDispatchLoop:Runnable {
    override fun run() {
        while (true) {
            if (!AdManager2.initialized || AdManager2.pendingCount.get() >= AdManager2.fixPendingSize) {
                LogFacade.log("ad-lib", "没有初始化完，或者当前并发请求数大于最大值，阻塞线程" +
                            "${AdManager2.initialized}, ${AdManager2.pendingCount.get()}")
                LockSupport.park()
            } else {
                LogFacade.log("ad-lib", "处理广告请求，解锁线程")
                // 开始加载广告的时候就回收过期广告
                AdManager2.recycleExpiredAds()
                // 筛选出待处理的请求
                var adCall:AdCall? = null
                // Queue order is the priority: the first state-1 call wins, which is why
                // enqueueFirst inserts at index 0.
                for (item in AdManager2.requestQueue) {
                    if (item.state == 1) {
                        adCall = item
                        break
                    }
                }
                if (adCall != null) {
                    AdManager2.loadAd(adCall)
                } else {
                    LogFacade.log("ad-lib", "没有需要处理的广告请求，阻塞线程")
                    LockSupport.park()
                }
            }
            // This also runs after waking from park, so each pass starts at most one load and
            // passes are at least 300 ms apart.
            Thread.sleep(300)
        }
    }

}
