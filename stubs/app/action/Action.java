// Stand-in for androidx's ComponentActivity internals (R8 names, private in the library).
package app.action;

public class Action {
    public final int id;

    public Action(int id) {
        this.id = id;
    }
}
