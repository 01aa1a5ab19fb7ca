/*
 * Plain holder of one competition heading, set once by its constructor; countryId and country are
 * text, while id, sportId and matchCount are numbers.
 */
package app.models;

/**
 * A competition heading in the list.
 */
public class Competition {
    public int id;
    public int matchCount;
    public int sportId;
    public String name;
    public String countryId;
    public String country;
    public String sportName;

    public Competition(int id, int matchCount, int sportId, String name, String countryId, String country, String sportName) {
        this.id = id;
        this.matchCount = matchCount;
        this.sportId = sportId;
        this.name = name;
        this.countryId = countryId;
        this.country = country;
        this.sportName = sportName;
    }
}
