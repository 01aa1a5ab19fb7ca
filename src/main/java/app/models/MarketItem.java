package app.models;

/**
 * A market of the match details screen; name is the market's name template (odd_type).
 */
public class MarketItem {
    public int subTypeId;
    public int fav;
    public String name;
    /**
     * specifiers and specs are separate strings. Nothing here ties them together.
     */
    public String specifiers;
    public String specs;
    public boolean exclude;

    public MarketItem(int subTypeId, int fav, String name, String specifiers, String specs, boolean exclude) {
        this.subTypeId = subTypeId;
        this.fav = fav;
        this.name = name;
        this.specifiers = specifiers;
        this.specs = specs;
        this.exclude = exclude;
    }
}
