// Stand-in for Firebase Installations (not part of this build): no installation exists.
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {
}
