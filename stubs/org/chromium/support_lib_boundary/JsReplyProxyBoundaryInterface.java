// Stand-in for the androidx.webkit boundary interfaces (androidx.webkit is not part of this build).
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
    void postMessage(String message);
}
