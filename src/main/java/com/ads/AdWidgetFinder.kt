/*
 * Finds the ad's widget views inside a container by exact class. The constructor walks the
 * container once and caches one view per listed class. addWidgets adds caller-supplied widgets to
 * that cache. findView answers from the cache, falls back to a fresh depth-first search of the
 * container, and makes the view it returns visible.
 */
package com.ads

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class AdWidgetFinder(val adContainer: ViewGroup) {

    // 需要查找的View的类
    companion object {
        val widgetClasses: List<Class<out Any>> = listOf(
            ImageListWidget::class.java,
            AdButtonView::class.java,
            CloseWidget::class.java,
            AdDescriptionWidget::class.java,
            AdLogoWidget::class.java,
            AdTitleWidget::class.java,
            AdImageView::class.java
        )
    }

    // 扫描过的viewCache
    private val viewCache = mutableMapOf<Class<out View>, View>()

    init {
        collectViews(adContainer.children)
    }

    fun addWidgets(adWidgets: Array<AdWidget>) {
        // Non-View widgets are dropped. The rest replace any cached view of the same class that
        // was found in the container.
        collectViews(adWidgets.asSequence().filterIsInstance<View>())
    }

    private fun collectViews(views: Sequence<View>) {
        for (child in views) {
            when {
                // Matching is by exact class, so subclasses are not collected. A matching view's
                // children are not searched, and a later match overwrites an earlier one.
                child.javaClass in widgetClasses -> {
                    viewCache[child.javaClass] = child
                }

                child is ViewGroup -> {
                    collectViews(child.children)
                }
            }
        }
    }

    private fun <T : View> findViewOfClass(view: View, clazz: Class<T>): T? {
        when {
            // Returns the first match in child order and caches it for later calls.
            view.javaClass == clazz -> {
                viewCache[clazz] = view
                return view as T
            }

            view is ViewGroup -> {
                for (child in view.children) {
                    findViewOfClass(child, clazz)?.let { found ->
                        return found
                    }
                }
            }
        }

        return null
    }

    fun <T : View> findView(clazz: Class<T>): T? {
        val view = viewCache[clazz] ?: findViewOfClass(adContainer, clazz)
        // Making the view visible is a side effect of every successful lookup. A null result
        // changes nothing.
        view?.visibility = View.VISIBLE
        return view as? T
    }
}
