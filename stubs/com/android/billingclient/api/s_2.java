/* Stand-in for a billing-library internal marker interface under its R8 name (absent from the served 4.0.0). */
package com.android.billingclient.api;

public interface s_2 {
}
