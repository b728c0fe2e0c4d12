package dispatch;

/** Set on an AdContainer to decide which taps it keeps from the ad below it. */
public interface InterceptActionListener {
}
