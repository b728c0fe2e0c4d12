// Stands in for androidx.activity's internal OnBackInvokedCallback (the callback its API 33 back
// dispatcher helper builds); BackCompatHelper only registers one.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public abstract class OnBackInvokedCallbackImpl implements OnBackInvokedCallback {}
