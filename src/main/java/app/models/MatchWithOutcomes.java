package app.models;

import java.util.List;

/**
 * A match with the outcomes of its first market.
 */
public class MatchWithOutcomes {
    public Match match;
    /**
     * Stored by reference, not copied.
     */
    public List<Outcome> outcomes;

    public MatchWithOutcomes(Match match, List<Outcome> outcomes) {
        this.match = match;
        this.outcomes = outcomes;
    }
}
