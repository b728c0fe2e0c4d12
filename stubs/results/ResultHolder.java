// Stand-in for a renamed internal (R8 name) that only app.stream.CallableTask reads; nothing constructs CallableTask.
package results;

public class ResultHolder {
    public Object defaultValue;
}
