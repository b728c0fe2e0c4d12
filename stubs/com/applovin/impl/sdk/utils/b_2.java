/* Stand-in for the AppLovin SDK's mediation debugger (not usable here: the SDK is a stand-in with no fill); only what the files name. */
package com.applovin.impl.sdk.utils;

/** Starts an activity and calls back once it is created. */
public class b_2 {
    public interface a_2 {
        void onActivityCreated(android.app.Activity activity);
    }
}
