// Stand-in for Firebase common's JavaDataStorage (not served): the store's property table and the
// shared-preferences name its migration reads (ResultCallbackTask 5); nothing constructs it.
package com.google.firebase.datastorage;

import kotlin.reflect.KProperty;

public class JavaDataStorage {
    public static KProperty[] e = new KProperty[0];
    public String b;
}
