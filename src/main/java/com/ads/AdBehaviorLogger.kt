/*
 * Logs each ad behavior callback (show, reward verification, click and close) under the "ad-lib"
 * tag with the AdCall's string form, and changes no state.
 */
package com.ads

import com.logic.tools.bean.AdCall

class AdBehaviorLogger : AdBehaviorCallback {
    override fun onAdShow(adCall: AdCall) {
        LogFacade.log("ad-lib", "onAdShow，adCall：$adCall")
    }

    override fun onRewardVerify(adCall: AdCall) {
        LogFacade.log("ad-lib", "onAdComplete，adCall：$adCall")
    }

    override fun onAdClick(adCall: AdCall) {
        LogFacade.log("ad-lib", "onAdClick，adCall：$adCall")
    }

    override fun onAdClose(adCall: AdCall) {
        LogFacade.log("ad-lib", "onAdClose，adCall：$adCall")
    }

}
