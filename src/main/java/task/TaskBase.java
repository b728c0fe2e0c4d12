package task;

/** A queued task; FunctionDispatcher(6) narrows it to a download. */
public abstract class TaskBase {
}
