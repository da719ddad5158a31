/* A shot fired upward from the paddle at timestamp; kind 0 while it flies, 1 once it has ended. */
public final class TrailPoint {
    public int kind;
    public int x, y;
    public long timestamp;

    public TrailPoint(int kind, int x, int y, long timestamp) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }
}
