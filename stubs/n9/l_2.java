// Stands in for a gradient-stop value of a bundled drawing library: its position a.
package n9;

public class l_2 {
    public float a;
}
