package app.models;

/**
 * A market category tab on the match details screen; id is the band id sent as "&tab=".
 */
public class MarketCategory {
    public int id;
    /**
     * priority and status are stored as given. No ordering is done here.
     */
    public int priority;
    public int status;
    public String label;

    public MarketCategory(int id, int priority, int status, String label) {
        this.id = id;
        this.priority = priority;
        this.status = status;
        this.label = label;
    }
}
