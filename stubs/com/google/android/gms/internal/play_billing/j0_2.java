/* Stand-in for the GMS string-builder helper (R8-shared): appends the parts in order. */
package com.google.android.gms.internal.play_billing;

public final class j0_2 {
    public static String r(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
