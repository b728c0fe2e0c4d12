package status;

/** Something with a numeric status; AdContainer lets taps through while it is 4. */
public interface StatusProvider {
    int getStatus();
}
