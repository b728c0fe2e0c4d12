// Stand-in for a renamed internal (R8 name) that only app.stream.CallableTask reads; nothing constructs CallableTask.
package app.dispatch;

public class FileDataSource {
    public final String path;

    public FileDataSource(String path) {
        this.path = path;
    }
}
