// Stands in for the R8-renamed library value TaskRunnable kind 0 passes on (not identified).
package le.app.tasks;

public class d_2 {
}
