/*
 * An ad error: a numeric code and an optional message.
 */
package com.ads

class AdErrorInfo(val code: Int, val message: String?)
