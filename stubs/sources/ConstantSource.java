// Stand-in for a renamed internal (R8 name) that only app.stream.CallableTask reads; nothing constructs CallableTask.
package sources;

public class ConstantSource {
    public final Object value;
    public final int kind;

    public ConstantSource(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
