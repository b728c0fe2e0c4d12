// Stands in for androidx.webkit's per-location start-up record: holds nothing.
package startupcallbacks;

public final class NoopStartupCallback {
}
