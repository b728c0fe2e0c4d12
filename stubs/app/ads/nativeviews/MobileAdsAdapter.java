// Stand-in for the Google Mobile Ads SDK's own adapter status (not served): not ready.
package app.ads.nativeviews;

public class MobileAdsAdapter {
}
