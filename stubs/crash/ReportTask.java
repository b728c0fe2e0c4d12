/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package crash;

/** A send-reports request. */
public class ReportTask {
    public com.google.firebase.crashlytics.internal.common.b_2 controller;
    public boolean onDemand;
}
