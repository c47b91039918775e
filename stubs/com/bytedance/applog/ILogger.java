// Stand-in for Bytedance AppLog's ILogger (where the SDK writes its own log lines); not the real SDK.
package com.bytedance.applog;

public interface ILogger {
    void log(String s, Throwable t);
}
