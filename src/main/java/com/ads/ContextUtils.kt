package com.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * Unwraps at most one ContextWrapper layer; an Activity wrapped deeper gives null.
 */
fun Context.asActivity(): Activity? {
    var currentContext = this
    return when {
        currentContext is Activity -> currentContext
        currentContext is ContextWrapper -> currentContext.baseContext as? Activity
        else -> null
    }
}

/**
 * Same single-layer unwrapping as asActivity.
 */
fun Context.asAppCompatActivity(): AppCompatActivity? {
    var currentContext = this
    return when {
        currentContext is AppCompatActivity -> currentContext
        currentContext is ContextWrapper -> currentContext.baseContext as? AppCompatActivity
        else -> null
    }
}

/**
 * Same single-layer unwrapping as asActivity.
 */
fun Context.isActivity(): Boolean {
    var currentContext = this
    return when {
        currentContext is Activity -> true
        currentContext is ContextWrapper -> currentContext.baseContext is Activity
        else -> false
    }
}
