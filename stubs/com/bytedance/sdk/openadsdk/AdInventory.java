// Stand-in for the Toutiao ad SDK: the fill source its loads answer from; not the real SDK.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Ads waiting to be served, a FIFO queue per ad id (the AdSlot code id). What to put in, per load:
 * <ul>
 *   <li>loadFeedAd: a {@link TTFeedAd} built with its setters; a load takes up to the slot's ad count.</li>
 *   <li>loadInteractionExpressAd (full screen): a {@link TTNativeExpressAd} (optionally with
 *       {@code setRenderError}).</li>
 *   <li>loadRewardVideoAd: a {@link TTRewardVideoAd}.</li>
 *   <li>loadSplashAd: a {@link TTSplashAd}, or {@link #SPLASH_TIMEOUT} to make that load report onTimeout().</li>
 * </ul>
 * With nothing queued for the ad id, the load reports onError({@link #NO_FILL_CODE}, {@link #NO_FILL_MESSAGE}).
 * A queued fill of the wrong kind for the load is left in place and the load throws IllegalStateException.
 */
public final class AdInventory {

    public static final int NO_FILL_CODE = 90001;
    public static final String NO_FILL_MESSAGE = "toutiao stand-in: no fill";

    /** Put in for a splash ad id to make the next splash load for it report onTimeout(). */
    public static final Object SPLASH_TIMEOUT = new Object() {
        @Override
        public String toString() {
            return "AdInventory.SPLASH_TIMEOUT";
        }
    };

    private static final Map<String, ArrayDeque<Object>> QUEUES = new HashMap<>();

    private AdInventory() {
    }

    public static synchronized void put(String adId, Object ad) {
        if (adId == null || ad == null) {
            throw new IllegalArgumentException("adId and ad must not be null");
        }
        QUEUES.computeIfAbsent(adId, id -> new ArrayDeque<>()).addLast(ad);
    }

    public static synchronized void clear() {
        QUEUES.clear();
    }

    /** Takes the first fill for the ad id if it is of the given kind; null when nothing is queued. */
    static synchronized <T> T take(String adId, Class<T> kind) {
        ArrayDeque<Object> queue = QUEUES.get(adId);
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        Object first = queue.peekFirst();
        if (!kind.isInstance(first)) {
            throw new IllegalStateException("inventory for ad id " + adId + " holds " + first
                    + ", not a " + kind.getSimpleName());
        }
        return kind.cast(queue.pollFirst());
    }

    /** The first fill for the ad id, left in place; null when nothing is queued. */
    static synchronized Object peek(String adId) {
        ArrayDeque<Object> queue = QUEUES.get(adId);
        return queue == null ? null : queue.peekFirst();
    }
}
