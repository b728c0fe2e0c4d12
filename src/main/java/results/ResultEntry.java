package results;

/** A result wrapper; FunctionDispatcher(7) unwraps value. */
public class ResultEntry {
    public Object value;
}
