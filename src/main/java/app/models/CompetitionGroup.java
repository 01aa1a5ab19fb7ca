package app.models;

import java.util.List;

/**
 * A competition with its matches. The list is kept as passed in: the lazy load refills it in place.
 */
public class CompetitionGroup {
    public Competition competition;
    public List<MatchWithOutcomes> matches;

    public CompetitionGroup(Competition competition, List<MatchWithOutcomes> matches) {
        this.competition = competition;
        // The list is stored, not copied, so an in-place refill shows through this group.
        this.matches = matches;
    }
}
