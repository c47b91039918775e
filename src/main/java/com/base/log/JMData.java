package com.base.log;

import com.ads.LogFacade;

/** Counts a user action by name (logged through LogFacade). */
public class JMData {
    public static void onEvent(String event) {
        LogFacade.log("JMData", event);
    }
}
