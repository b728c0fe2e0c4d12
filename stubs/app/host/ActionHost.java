// Stand-in for androidx's ComponentActivity internals (R8 names, private in the library).
package app.host;

import app.action.Action;

public interface ActionHost {
    void perform(Action action);
}
