/*
 * Marker type for custom ad widgets passed to showWithWidgets, which casts each one to View.
 */
package com.ads

interface AdWidget
