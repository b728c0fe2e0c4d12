// Stand-in for Material internals (package-private in the library, R8 names).
package com.google.android.material.textfield;

public class c_2 {
    public void t(boolean show) {
    }
}
