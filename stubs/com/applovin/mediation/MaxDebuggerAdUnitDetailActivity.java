/* Stand-in for the AppLovin SDK's mediation debugger (not usable here: the SDK is a stand-in with no fill); only what the files name. */
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
