/*
 * Pairs an integer failure code with a nullable message that defaults to "Unknown".
 */
package com.ads

class AdError2(
    val failCode: Int,
    val failMessage: String? = "Unknown"
) {

    override fun toString(): String {
        return "AdError(failCode=$failCode, failMessage='$failMessage')"
    }

}
