// Stand-in for the androidx.webkit boundary interfaces (androidx.webkit is not part of this build).
package bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxyWrapper {
    public final JsReplyProxyBoundaryInterface proxy;

    public JsReplyProxyWrapper(JsReplyProxyBoundaryInterface proxy) {
        this.proxy = proxy;
    }
}
