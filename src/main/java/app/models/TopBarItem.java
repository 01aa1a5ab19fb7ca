/*
 * Plain holder for one country entry, set once by its constructor, with matchCount as a number.
 */
package app.models;

/**
 * A country in the countries bar.
 */
public class TopBarItem {
    public String countryId;
    public String countryName;
    public String binomen;
    public int matchCount;

    public TopBarItem(String countryId, String countryName, String binomen, int matchCount) {
        this.countryId = countryId;
        this.countryName = countryName;
        this.binomen = binomen;
        this.matchCount = matchCount;
    }
}
