package app.browser.callback;

import java.util.HashSet;

/** Asks Android for the runtime permissions a web page's request needs, then runs the task with the answer. */
public interface PermissionRequester {
    void request(HashSet permissions, PermissionTask task);
}
