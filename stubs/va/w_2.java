// Stands in for Guava's ClosingFuture.State (a private enum).
package va;

public enum w_2 {
    OPEN, SUBSUMED, WILL_CLOSE, CLOSING, CLOSED, WILL_CREATE_VALUE_AND_CLOSER
}
