package com.ads

/**
 * On success T is the loaded ad object. On failure an AdError2 is passed.
 */
interface AdLoadListener<T> {

    /**
     * 广告加载成功回调
     *
     * @param ad 加载到的广告
     */
    fun onLoaded(ad: T)

    /**
     * 广告加载失败回调
     *
     * @param error 广告错误
     */
    fun onError(error: AdError2)

}
