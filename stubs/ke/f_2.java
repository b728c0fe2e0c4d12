// Stands in for an R8-renamed library callback that TaskRunnable kind 0 hands its owner to (not identified).
package ke;

public interface f_2 {
    void d(le.app.tasks.d_2 owner);
}
