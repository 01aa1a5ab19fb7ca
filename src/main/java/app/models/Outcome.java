package app.models;

/**
 * One outcome of a market: its key, its name and its current and previous odds as text.
 */
public class Outcome {
    public String subTypeId;
    public String outcomeId;
    public String outcomeKey;
    /**
     * active is text here, while status and producer are ints.
     */
    public String active;
    public int status;
    public int producer;
    public String oddType;
    public String name;
    /**
     * Odds are kept as the text received. Comparing them needs parsing first.
     */
    public String odds;
    public String previousOdds;
    // The outcome's specifiers, e.g. "total=2.5", filled into the market name template.
    public String externalVar;

    public Outcome(String subTypeId, String outcomeId, String outcomeKey, String active, int status, int producer,
                   String oddType, String name, String odds, String previousOdds, String externalVar) {
        this.subTypeId = subTypeId;
        this.outcomeId = outcomeId;
        this.outcomeKey = outcomeKey;
        this.active = active;
        this.status = status;
        this.producer = producer;
        this.oddType = oddType;
        this.name = name;
        this.odds = odds;
        this.previousOdds = previousOdds;
        this.externalVar = externalVar;
    }
}
