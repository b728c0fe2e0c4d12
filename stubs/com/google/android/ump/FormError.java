// Stand-in for Google's UMP consent SDK (not served): consent is not required.
package com.google.android.ump;

public final class FormError {
    public String getMessage() {
        return "";
    }
}
