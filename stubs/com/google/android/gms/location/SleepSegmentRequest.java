/* Stand-in for Play Services location (not served): no location client is ever built here. */
package com.google.android.gms.location;

public class SleepSegmentRequest {
}
