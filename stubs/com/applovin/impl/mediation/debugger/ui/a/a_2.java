/* Stand-in for the AppLovin SDK's mediation debugger (not usable here: the SDK is a stand-in with no fill); only what the files name. */
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.b_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

/** The debugger's ad-unit list screen; opening a detail screen does nothing here. */
public class a_2 {
    public static void d(com.applovin.impl.mediation.debugger.ui.d.c_2 cell, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, b_2 settings, o_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void a(a_2 parent, o_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, b_2 settings, com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
    }
}
