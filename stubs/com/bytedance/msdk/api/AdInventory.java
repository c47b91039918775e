// Stand-in for the mediation ad SDK: the fill that its loads answer from (a test-side inventory); not the real SDK.
package com.bytedance.msdk.api;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * What the stand-in's loads answer from: a FIFO queue per ad id, filled beforehand by a test or the
 * app's start script. Each load takes the first entry for its ad id; with none, it reports no fill
 * through the SDK's own error callback with {@link #NO_FILL_CODE} / {@link #NO_FILL_MESSAGE}.
 *
 * <p>What to put in, per kind of load:
 * <ul>
 *   <li>native ({@code TTUnifiedNativeAd.loadAd}): a {@code nativeAd.TTNativeAd} built with its
 *       public setters; it is handed to the load callback as is.</li>
 *   <li>banner ({@code TTBannerViewAd.loadAd}) and reward video ({@code TTRewardAd.loadRewardAd}):
 *       any non-null value (e.g. the string "fill"); it only says there is a fill.</li>
 *   <li>interstitial ({@code TTInterstitialAd.loadAd}): a value saying when the ad becomes ready:
 *       {@code Boolean.FALSE} never ready; an {@code Integer n} answers false to the first n reads of
 *       {@code isReady()} and true after; anything else (e.g. {@code Boolean.TRUE}) ready at once.</li>
 *   <li>splash ({@code splash.TTSplashAd.loadAd}): a {@code splash.SplashFill} (preEcpm, network rit id,
 *       network platform id), or {@link #SPLASH_TIMEOUT} to make the load report onAdLoadTimeout.</li>
 * </ul>
 * An entry of the wrong type for the load that takes it fails that load with an
 * IllegalStateException (a mistake of the one who put it in).
 */
public final class AdInventory {

    /** Code of the error reported by a load that finds nothing for its ad id. */
    public static final int NO_FILL_CODE = 20005;
    /** Message of the error reported by a load that finds nothing for its ad id. */
    public static final String NO_FILL_MESSAGE = "no ad fill";

    /** Put in for a splash ad id: its next load reports onAdLoadTimeout instead of a fill. */
    public static final Object SPLASH_TIMEOUT = new Object() {
        @Override
        public String toString() {
            return "SPLASH_TIMEOUT";
        }
    };

    private static final Map<String, ArrayDeque<Object>> QUEUES = new HashMap<>();

    private AdInventory() {
    }

    /** Queues {@code ad} for the next load of {@code adId}. */
    public static synchronized void put(String adId, Object ad) {
        if (adId == null || ad == null) {
            throw new IllegalArgumentException("adId and ad must not be null");
        }
        QUEUES.computeIfAbsent(adId, k -> new ArrayDeque<>()).addLast(ad);
    }

    /** Empties every queue. */
    public static synchronized void clear() {
        QUEUES.clear();
    }

    /** Used by the stand-in's loads: removes and returns the first entry for adId, or null for no fill. */
    public static synchronized Object take(String adId) {
        ArrayDeque<Object> queue = QUEUES.get(adId);
        return queue == null ? null : queue.pollFirst();
    }

    /** The error a load reports when there is no fill. */
    public static AdError noFill() {
        return new AdError(NO_FILL_CODE, NO_FILL_MESSAGE);
    }
}
