// Stand-in for the AppLovin SDK: the served com.applovin:applovin-sdk contacts AppLovin's servers when it
// starts (no run here may reach a real host) and needs the unserved play-services-ads-identifier.
// Every load answers no fill.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
