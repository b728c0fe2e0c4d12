package events;

/** The player's info listener slot (kind 18); the player keeps it and registers b_2 instead. */
public final class PlayerEventAdapter {
    public final Object target;
    public final int kind;

    public PlayerEventAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
