// Stand-in for the mediation ad SDK's RewardItem; not the real SDK.
package com.bytedance.msdk.api.reward;

/** The reward granted when a reward video is watched to the end. */
public interface RewardItem {
}
