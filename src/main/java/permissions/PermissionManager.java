package permissions;

/** Marks a permission-result listener. */
public interface PermissionManager {
}
