// Stands in for kotlinx.serialization's SerialKind, a sealed class that Java cannot extend.
package base;

public abstract class AlertUtil {
    public AlertUtil(int id) {
    }
}
