/* Stand-in for Guava's package-private AggregateFutureState (the state the atomic-helper hooks act on). */
package com.google.common.util.concurrent;

public class o_2 {
}
