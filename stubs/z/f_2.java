/* Stand-in for constraintlayout's curve fits (linear, constant, monotonic) as copied on CompatHelper; they keep the points they are given. */
package z;

public class f_2 extends app.util.CompatHelper {
    public double[] c;
    public double[][] d;
    public double[][] e;
}
