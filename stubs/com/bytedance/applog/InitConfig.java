// Stand-in for Bytedance AppLog's InitConfig (the settings AppLog.init starts with); not the real SDK.
package com.bytedance.applog;

public class InitConfig {

    final String appId;
    final String channel;
    int uriConfig;
    ILogger logger;
    boolean enablePlay;
    boolean abEnable;
    boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** Which report server region to use. */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    /** Where the SDK writes its own log lines. */
    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    /** Whether play (time-on-app) events are reported. */
    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    /** Whether A/B experiment config is fetched. */
    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    /** Whether reporting starts with init, without a later start call. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
