// Stands in for the base class of datastore-preferences' protobuf writers (renamed in the app's
// build); they only pass it an int.
package androidx.datastore.preferences.protobuf;

public abstract class j_2 {
    public j_2(int i) {
    }
}
