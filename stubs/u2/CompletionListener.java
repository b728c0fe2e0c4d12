// Stands in for the older WorkManager's ExecutionListener (work-runtime 2.12 passes a generational
// id instead of the string id).
package u2;

public interface CompletionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
