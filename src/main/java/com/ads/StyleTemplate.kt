package com.ads

/**
 * 广告样式：一个含广告组件（标题、描述、图片、按钮等）的布局
 */
class StyleTemplate(val layoutId: Int)
