/* Stand-in for the AppLovin SDK's mediation debugger (not usable here: the SDK is a stand-in with no fill); only what the files name. */
package com.applovin.impl.mediation.debugger.ui.d;

/** A debugger list adapter. */
public class d_2 {
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, c_2 listView);
    }
}
