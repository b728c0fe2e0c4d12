/* Stand-in for WorkManager's Room entities (Preference, SystemIdInfo, WorkName...) under one name. */
package records;

public class Record {
}
