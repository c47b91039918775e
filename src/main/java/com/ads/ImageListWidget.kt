/*
 * Shows an ad's pictures or video. View 0 holds a single image, views 1 to 3 share the width
 * equally for an image group, and a full-width frame holds the SDK's video. Each setter calls
 * showOnly first, so only one of these layouts is visible at a time. The get...Id methods give the
 * SDK the generated view ids to bind to.
 */
package com.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * 广告素材：单图、三图组，或 SDK 的视频
 */
class ImageListWidget(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), AdWidget {

    /** 图片是否参与广告点击 */
    var mIsSupportClick = false

    // 0 is the single image; 1 to 3 make up an image group.
    private val imageViews = List(4) { ImageView(context).apply { id = View.generateViewId() } }
    private val mediaView = FrameLayout(context).apply { id = View.generateViewId() }

    init {
        imageViews.forEach { addView(it, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        addView(mediaView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        showOnly(emptyList())
    }

    private fun showOnly(views: List<View>) {
        imageViews.forEach { it.visibility = if (it in views) View.VISIBLE else View.GONE }
        mediaView.visibility = if (mediaView in views) View.VISIBLE else View.GONE
    }

    fun setImageUrl(urls: List<String?>) {
        // No url or one url uses view 0, and more urls use views 1 to 3. zip stops at the shorter
        // list, so two urls leave view 3 visible but empty, and a fourth url is dropped.
        val targets = if (urls.size <= 1) imageViews.take(1) else imageViews.drop(1)
        showOnly(targets)
        // Same guard as AdImageView: Glide.with throws for a finishing or destroyed activity.
        if (context.asActivity()?.let { !it.isFinishing && !it.isDestroyed } != true) {
            return
        }
        targets.zip(urls).forEach { (view, url) -> Glide.with(context).load(url).into(view) }
    }

    /** 显示视频区域，SDK 把视频放进 getMediaViewId 对应的 View */
    fun prepareMedia() {
        showOnly(listOf(mediaView))
    }

    fun setVideoView(videoView: View?) {
        prepareMedia()
        mediaView.removeAllViews()
        // A null video leaves the video area shown but empty.
        videoView ?: return
        (videoView.parent as? ViewGroup)?.removeView(videoView)
        mediaView.addView(videoView)
    }

    fun getMediaViewId() = mediaView.id
    fun getImageView0Id() = imageViews[0].id
    fun getImageView1Id() = imageViews[1].id
    fun getImageView2Id() = imageViews[2].id
    fun getImageView3Id() = imageViews[3].id
}
