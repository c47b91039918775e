// Stand-in for the Kuaishou ad SDK: the fill source its loads answer from; not the real SDK.
package com.kwad.sdk.api;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Ads waiting to be served, a FIFO queue per ad id: the scene's position id as a String
 * (String.valueOf(posId)). loadNativeAd takes up to the scene's ad count of {@link KsNativeAd}s, built by
 * the test with their setters. With nothing queued for the id, the load reports
 * onError({@link #NO_FILL_CODE}, {@link #NO_FILL_MESSAGE}). A queued fill that is not a KsNativeAd is left
 * in place and the load throws IllegalStateException.
 */
public final class AdInventory {

    public static final int NO_FILL_CODE = 90002;
    public static final String NO_FILL_MESSAGE = "kuaishou stand-in: no fill";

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
