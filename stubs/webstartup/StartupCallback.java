// Stands in for androidx.webkit's WebView start-up callback marker the merged adapter implements.
package webstartup;

public interface StartupCallback {
}
