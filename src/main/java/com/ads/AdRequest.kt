/*
 * Describes one ad request. A Builder gathers an entrance, a single id and extra values, and
 * build() turns them into an AdRequest. Callers later read the extras back by key with get, using
 * the key constants in the companion.
 */
package com.ads

/**
 * 一次广告请求
 */
class AdRequest private constructor(
    /** 广告位 */
    val adEntrance: Int,
    /**
     * 虚拟id，或者模块id
     */
    val adRequestId: Int,
    /** 一些扩展的信息 */
    val extras: Map<String, Any>
) {

    class Builder {
        // 入口，默认为-1
        private var entrance :Int = -1

        // 入参
        private var moduleId: Int? = null
        private var virtualModuleId: Int? = null

        //额外的参数
        private val extras: MutableMap<String, Any> = mutableMapOf()

        fun setAdEntrance(entrance: Int): Builder {
            this.entrance = entrance
            return this
        }

        // 已经设置了虚拟id时忽略
        fun setModuleId(moduleId: Int): Builder {
            if (virtualModuleId == null) {
                this.moduleId = moduleId
            }
            return this
        }

        // 已经设置了moduleId时忽略
        fun setVirtualModuleId(virtualModuleId: Int): Builder {
            if (moduleId == null) {
                this.virtualModuleId = virtualModuleId
            }
            return this
        }


        fun putExtra(key: String, value: Any): Builder {
            extras[key] = value
            return this
        }

        fun build(): AdRequest {
            // The setters keep at most one id non-null, so adId is whichever id was set first. For
            // example, setVirtualModuleId(5) then setModuleId(9) gives 5. If neither id was set,
            // build throws.
            val adId = (moduleId ?: virtualModuleId)
                ?: throw Exception("广告请求必须有虚拟id或者模块id")

            // The builder's own map is passed in, so extras put on this builder after build() also
            // appear in this request.
            return AdRequest(
                adEntrance = entrance,
                adRequestId = adId,
                extras = extras
            )
        }
    }

    /**
     * Equality, and the hash code with it, compares only adRequestId and the number of extras;
     * adEntrance and the extra values are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdRequest
        if (adRequestId != other.adRequestId) return false
        if (extras.size != other.extras.size) return false

        return true
    }

    /**
     * Consistent with equals: a request with adRequestId 7 and two extras hashes to 31*7+2 = 219.
     */
    override fun hashCode(): Int = 31 * adRequestId + extras.size

    override fun toString(): String {
        // Extras are left out of the text.
        return "AdRequest(adEntrance=$adEntrance, adRequestId=$adRequestId)"
    }

    //额外的信息
    fun <T> get(key: String): T? {
        // The cast to the erased T is unchecked, so a value of the wrong type only fails where the
        // caller uses it. A missing key gives null.
        return extras[key] as? T
    }

    companion object {
        const val KEY_IMAGE_WIDTH = "ekavw"

        const val KEY_ENTRY_ALT_1 = "ekar"
        const val KEY_ENTRY_ALT_2 = "ekavr"
        const val KEY_ENTRY_ALT_3 = "ekavsw"

        //整个广告容器都可点击
        const val KEY_USING_WHOLE_CLICK = "extraKeyUsingWholeClick"

        //隐藏关闭按钮
        const val KEY_HIDE_CLOSE = "extraKeyHideClose"
    }
}
