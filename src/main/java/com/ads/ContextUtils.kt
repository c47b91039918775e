/*
 * Extensions that find the Activity behind a Context, looking through at most one ContextWrapper
 * layer; a wrapper around another wrapper gives null or false.
 */
package com.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun Context.asActivity(): Activity? {
    return when {
        // This check must come first, because an Activity is itself a ContextWrapper.
        this is Activity -> this
        this is ContextWrapper -> this.baseContext as? Activity
        else -> null
    }
}

fun Context.asAppCompatActivity(): AppCompatActivity? {
    return when {
        this is AppCompatActivity -> this
        this is ContextWrapper -> this.baseContext as? AppCompatActivity
        else -> null
    }
}

fun Context.isActivity(): Boolean {
    return when {
        this is Activity -> true
        this is ContextWrapper -> this.baseContext is Activity
        else -> false
    }
}
