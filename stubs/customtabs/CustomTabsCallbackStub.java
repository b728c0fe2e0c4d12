// Stands in for androidx.browser's private ICustomTabsCallback stub in CustomTabsClient, which
// forwards navigation events to the app's CustomTabsCallback.
package customtabs;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CustomTabsCallbackStub {
    public CustomTabsCallback callback;
}
