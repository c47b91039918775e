/*
 * Base for ad loaders, holding one load listener and one interaction listener that are read back
 * through the getters while subclasses implement load. The Checked setters take only non-null
 * values, unlike the plain setters. The reset method drops both listeners and is open, so
 * subclasses can clear more.
 */
package com.ads

import android.content.Context

abstract class AdLoaderBase<T : AdLoaderBase.LoadListener<*>, K : AdLoaderBase.InteractionListener> {

    private var listener: T? = null
    private var interactionListener: K? = null

    fun setListener(value: T?) {
        listener = value
    }

    fun getListener() = listener
    fun setInteractionListener(value: K?) {
        interactionListener = value
    }

    fun getInteractionListener() = interactionListener

    fun setListenerChecked(listener: T) {
        this.listener = listener
    }

    fun setInteractionListenerChecked(listener: K) {
        this.interactionListener = listener
    }

    open fun reset() {
        listener = null
        interactionListener = null
    }

    abstract fun load(context: Context, adId: String)

    interface LoadListener<V> {
        fun onAdLoaded(adBean: V)
        fun onLoadError(errorCode: Int, message: String)
    }

    interface InteractionListener {
        fun onAdShow()
        fun onAdClick()
        fun onAdClose()
    }

}
