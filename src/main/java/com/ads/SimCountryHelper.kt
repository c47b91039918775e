/*
 * Resolves a country code for the device through a chain of fallbacks: the SIM country, then a
 * cached country, then the default locale's country, then a country mapped from the locale's
 * language, and finally US. Only the two locale-based steps fill the cache, and the cache lasts
 * for the process in this singleton.
 */
package com.ads

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

object SimCountryHelper {
    private const val TAG = "countrys"
    private const val DEFAULT_COUNTRY = "US"
    /**
     * Empty means nothing is cached yet. Once set, it is returned ahead of the locale even if the
     * locale changes later, but a SIM country still takes precedence.
     */
    private var lastCountry = ""
    /**
     * Used only when the default locale has no country; the first entry whose language matches
     * wins, so language "ja" with no country gives "JP".
     */
    private val SUPPORTED_LOCALES = arrayOf(
        Locale.US,
        Locale("ar", "AE"),
        Locale.GERMANY,
        Locale("es", "ES"),
        Locale.FRANCE,
        Locale("hi", "IN"),
        Locale("in", "ID"),
        Locale.ITALY,
        Locale.JAPAN,
        Locale.KOREA,
        Locale("nb", "NO"),
        Locale("nl", "NL"),
        Locale("pl", "PL"),
        Locale("ro", "RO"),
        Locale("ru", "RU"),
        Locale("sv", "SE"),
        Locale("th", "TH"),
        Locale("vi", "VN"),
        Locale("zh", "HK"),
        Locale("tr", "TR")
    )

    @JvmStatic
    fun getCountry(): String {
        //获取sim卡国家（sim卡也可以没有，可以是异地非国内的）
        val simCountry = getSimCountry()
        // "UNKNOWN" is the value getSimCountry returns when no SIM country is available.
        if (simCountry.isNotEmpty() && simCountry != "UNKNOWN") {
            LogFacade.log(TAG, "当前国家（sim卡）：$simCountry", true)
            return simCountry
        }
        //获取上次国家（首次启动应用获取到的国家）
        if (lastCountry.isNotEmpty()) {
            LogFacade.log(TAG, "当前国家（首次启动）：$lastCountry", true)
            return lastCountry
        }
        //把系统语言当作国家返回
        val currentLocale = Locale.getDefault()
        val currentCountry = currentLocale.country
        if (currentCountry.isNotEmpty()) {
            lastCountry = currentCountry
            LogFacade.log(TAG, "当前国家（系统语言对应国家）：$currentCountry", true)
            return currentCountry
        }
        //把默认语言映射到的国家作为返回
        val defaultLocale = SUPPORTED_LOCALES.find { it.language == currentLocale.language }
        val defaultCountry = defaultLocale?.country ?: ""
        if (defaultCountry.isNotEmpty()) {
            lastCountry = defaultCountry
            LogFacade.log(TAG, "当前国家（系统语言对应默认国家）：$defaultCountry", true)
            return defaultCountry
        }
        //返回默认值US
        LogFacade.log(TAG, "当前国家（默认国家）：$DEFAULT_COUNTRY", true)
        return DEFAULT_COUNTRY
    }

    /**
     * Upper-cases the SIM's ISO country with Locale.ROOT so the result does not depend on the
     * device language, and returns "UNKNOWN" when the value is null or empty.
     */
    @JvmStatic
    fun getSimCountry(): String {
        val manager = AppContext.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //获取sim卡国家
        return if (manager.simCountryIso != null && !TextUtils.isEmpty(manager.simCountryIso)) {
            manager.simCountryIso.uppercase(Locale.ROOT)
        } else {
            "UNKNOWN"
        }
    }

}
