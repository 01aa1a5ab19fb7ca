package app.models;

import java.util.List;

/**
 * A market with its match and the outcomes of all its lines.
 */
public class MarketGroup {
    public MarketItem market;
    public Match match;
    /**
     * Stored by reference. It covers the outcomes of all the market's lines.
     */
    public List<Outcome> outcomes;

    public MarketGroup(MarketItem market, Match match, List<Outcome> outcomes) {
        this.market = market;
        this.match = match;
        this.outcomes = outcomes;
    }
}
