// Stand-in for the Pangle ads SDK's reward item (SDK not served): no ad is ever shown.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
