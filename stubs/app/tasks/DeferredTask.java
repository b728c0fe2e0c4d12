// Stand-in for androidx core's ActivityRecreator (package-private in the library).
package app.tasks;

public class DeferredTask implements Runnable {
    public DeferredTask(int kind, Object first, Object second, boolean flag) {
    }

    public void run() {
    }
}
