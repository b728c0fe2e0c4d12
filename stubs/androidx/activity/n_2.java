// Stand-in for Firebase Crashlytics internals (Crashlytics is not part of this build): keeps nothing.
package androidx.activity;

public class n_2 {
    public boolean b;
    public Object c, d, e;
}
