package app.models;

/**
 * A day in the days bar of the upcoming tab; day is the value sent as "&day=".
 */
public class DayBarItem {
    public String sportId;
    public String sportName;
    public String sBinomen;
    public String day;
    public String dayName;
    public String diff;
    /**
     * DayBarAdapter shows this count as text on the tab.
     */
    public int matchCount;

    public DayBarItem(String sportId, String sportName, String sBinomen, String day, String dayName, String diff, int matchCount) {
        this.sportId = sportId;
        this.sportName = sportName;
        this.sBinomen = sBinomen;
        this.day = day;
        this.dayName = dayName;
        this.diff = diff;
        this.matchCount = matchCount;
    }
}
