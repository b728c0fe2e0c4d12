/* Stand-in for the AppLovin SDK's mediation debugger (not usable here: the SDK is a stand-in with no fill); only what the files name. */
package com.applovin.impl.mediation.debugger.ui.d;

/** A list cell. */
public class c_2 {
}
