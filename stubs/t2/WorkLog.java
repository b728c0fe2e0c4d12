// Stands in for WorkManager's Logger as the shrunk copies call it (messages stripped): keeps
// nothing.
package t2;

public final class WorkLog {
    static final WorkLog instance = new WorkLog();

    public static String tag(String name) {
        return "WM-" + name;
    }

    public static WorkLog get() {
        return instance;
    }

    public void debug() {}

    public void info() {}
}
