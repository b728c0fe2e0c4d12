// Stands in for androidx.webkit's WebViewStartUpResult as the merged adapter implements it.
package webstartup;

public interface StartupResult {
    Long getTotalTimeInUiThreadMillis();
}
