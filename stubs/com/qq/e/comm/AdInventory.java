// Stand-in for the Tencent ad SDK's ad supply (a test-fed inventory); not the real SDK.
package com.qq.e.comm;

import com.qq.e.comm.util.AdError;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Ads that the stand-in SDK hands out, queued (FIFO) per ad id by a test or the start script.
 * What to put in, per ad kind:
 * <ul>
 *   <li>NativeUnifiedAD.loadData: a {@code NativeUnifiedADData} built with its public constructor/setters.</li>
 *   <li>NativeExpressAD.loadAD(count): {@code NativeExpressADView}s built with {@code new NativeExpressADView(context)};
 *       one load takes up to {@code count} of them.</li>
 *   <li>UnifiedInterstitialAD.loadFullScreenAD: an {@code Integer}, the ad pattern type (2 = video).</li>
 *   <li>SplashAD.fetchAdOnly: any object; a {@code Number} is passed on as the expire timestamp, anything else gives 0.</li>
 *   <li>RewardVideoAD.loadAD: any object (e.g. "reward").</li>
 * </ul>
 * An empty queue makes the load report {@link #NO_FILL_CODE} / {@link #NO_FILL_MSG} through the SDK's error callback.
 */
public final class AdInventory {
    public static final int NO_FILL_CODE = 40400;
    public static final String NO_FILL_MSG = "no fill: AdInventory is empty for this ad id";

    private static final Map<String, ArrayDeque<Object>> QUEUES = new HashMap<>();

    private AdInventory() {
    }

    public static synchronized void put(String adId, Object ad) {
        QUEUES.computeIfAbsent(adId, k -> new ArrayDeque<>()).addLast(ad);
    }

    public static synchronized void clear() {
        QUEUES.clear();
    }

    /** Used by the stand-in SDK classes: removes and returns the first ad for the id, or null. */
    public static synchronized Object take(String adId) {
        ArrayDeque<Object> queue = QUEUES.get(adId);
        return queue == null ? null : queue.pollFirst();
    }

    /** Used by the stand-in SDK classes: the error reported when nothing is in stock. */
    public static AdError noFillError() {
        return new AdError(NO_FILL_CODE, NO_FILL_MSG);
    }
}
