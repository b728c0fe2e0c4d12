package functions;

/** A no-argument action read both as a Kotlin function (invoke) and as a task. */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
