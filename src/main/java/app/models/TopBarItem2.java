package app.models;

/**
 * A day in the upcoming bar; day is the value sent as "&day=".
 */
public class TopBarItem2 {
    public String sportId;
    public String sportName;
    public String sBinomen;
    public String day;
    public String dayName;
    public String diff;
    public int matchCount;

    public TopBarItem2(String sportId, String sportName, String sBinomen, String day, String dayName, String diff, int matchCount) {
        this.sportId = sportId;
        this.sportName = sportName;
        this.sBinomen = sBinomen;
        this.day = day;
        this.dayName = dayName;
        this.diff = diff;
        this.matchCount = matchCount;
    }
}
