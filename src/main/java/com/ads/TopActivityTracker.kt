/*
 * Keeps a list of resumed activities, adding each on resume and removing it on pause, and exposes
 * the last one as topActivity. Only activities that are currently resumed count, so topActivity is
 * null whenever none is resumed, for example between one activity's pause and the next one's
 * resume.
 */
package com.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 *
 * @desc：最上面、Activity、追踪器
 *
 * 虽然叫、最上面Activity，但是，如果新开的Activity打开，那么之前的Activity并不算最上面Activity【即使在栈顶部】
 *
 */

object TopActivityTracker{

    private val activities = mutableListOf<Activity>()
    private const val TAG = "TopActivity"
    fun register(){
        AppContext.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Both named activities are skipped on resume and on pause alike, so they never
                // enter the list; the match uses the simple class name only.
                if(activity.javaClass.simpleName == "SinglePixelActivity" || activity.javaClass.simpleName == "LeakActivity") return
                activities.add(activity)
                LogFacade.log(TAG,"onActivityResumed：$activity，当前Activity列表数：${activities.size}，topActivity:${topActivity?.javaClass?.simpleName}")
            }

            override fun onActivityPaused(activity: Activity) {
                if(activity.javaClass.simpleName == "SinglePixelActivity" || activity.javaClass.simpleName == "LeakActivity") return
                activities.remove(activity)
                LogFacade.log(TAG,"onActivityPaused：$activity，当前Activity列表数：${activities.size}，topActivity:${topActivity?.javaClass?.simpleName}")
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }

    /**
     * The most recently resumed activity still in the list, or null when the list is empty.
     */
    val topActivity get() = activities.lastOrNull()
}
