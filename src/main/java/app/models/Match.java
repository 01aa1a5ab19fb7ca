/*
 * Holds one match's values and passes them between screens through a Parcel. The Parcel
 * constructor must read exactly the order writeToParcel writes, since a Parcel carries no field
 * names. Any field added here must go into both methods at the same position.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One match as the API sends it and as match_table stores it; parcelled into the odds sheet.
 */
public class Match implements Parcelable {
    public int matchId;
    public int hr;
    public int gameId;
    public int competitionId;
    public int bStatus;
    public int sportId;
    public int status;
    public int priority;
    public int prioritize;
    public int matchTotal;
    public int sideBets;
    public int boosted;
    public int parentMatchId;
    public String homeTeam;
    public String awayTeam;
    public String startTime;
    public String periodicTime;
    public String diff;
    public String competitionName;
    public String cBinomen;
    public String statusDesc;
    public String result;
    public String boostedText;
    public String activeOutcomes;
    public String sportName;
    public String sBinomen;
    public String countryId;
    public String countryName;
    // Set by the list when the card shows odds; "" while unknown, since the cards call length() on them.
    public String homeOdd = "";
    public String awayOdd = "";
    public String drawOdd = "";

    /**
     * Leaves every number at 0 and every text field null, except the three odds, which start as
     * "".
     */
    public Match() {
    }

    /**
     * Sets every field except the odds, which stay "" until the list fills them in.
     */
    public Match(int matchId, int hr, int gameId, int competitionId, int bStatus, int sportId, int status,
                 int priority, int prioritize, int matchTotal, int sideBets, int boosted, int parentMatchId,
                 String homeTeam, String awayTeam, String startTime, String periodicTime, String diff,
                 String competitionName, String cBinomen, String statusDesc, String result, String boostedText,
                 String activeOutcomes, String sportName, String sBinomen, String countryId, String countryName) {
        this.matchId = matchId;
        this.hr = hr;
        this.gameId = gameId;
        this.competitionId = competitionId;
        this.bStatus = bStatus;
        this.sportId = sportId;
        this.status = status;
        this.priority = priority;
        this.prioritize = prioritize;
        this.matchTotal = matchTotal;
        this.sideBets = sideBets;
        this.boosted = boosted;
        this.parentMatchId = parentMatchId;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.startTime = startTime;
        this.periodicTime = periodicTime;
        this.diff = diff;
        this.competitionName = competitionName;
        this.cBinomen = cBinomen;
        this.statusDesc = statusDesc;
        this.result = result;
        this.boostedText = boostedText;
        this.activeOutcomes = activeOutcomes;
        this.sportName = sportName;
        this.sBinomen = sBinomen;
        this.countryId = countryId;
        this.countryName = countryName;
    }

    // Read back in the order writeToParcel writes.
    public Match(Parcel in) {
        // Reads the 13 ints first, then 18 strings: the 15 match strings followed by the three
        // odds. Reading in any other order would put values into the wrong fields without an
        // error.
        matchId = in.readInt();
        hr = in.readInt();
        gameId = in.readInt();
        competitionId = in.readInt();
        bStatus = in.readInt();
        sportId = in.readInt();
        status = in.readInt();
        priority = in.readInt();
        prioritize = in.readInt();
        matchTotal = in.readInt();
        sideBets = in.readInt();
        boosted = in.readInt();
        parentMatchId = in.readInt();
        homeTeam = in.readString();
        awayTeam = in.readString();
        startTime = in.readString();
        periodicTime = in.readString();
        diff = in.readString();
        competitionName = in.readString();
        cBinomen = in.readString();
        statusDesc = in.readString();
        result = in.readString();
        boostedText = in.readString();
        activeOutcomes = in.readString();
        sportName = in.readString();
        sBinomen = in.readString();
        countryId = in.readString();
        countryName = in.readString();
        // The odds are parcelled even though no constructor takes them, so the receiving screen
        // sees the odds the list set.
        homeOdd = in.readString();
        awayOdd = in.readString();
        drawOdd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are allowed for the string fields, since Parcel's writeString and readString carry
        // null through.
        dest.writeInt(matchId);
        dest.writeInt(hr);
        dest.writeInt(gameId);
        dest.writeInt(competitionId);
        dest.writeInt(bStatus);
        dest.writeInt(sportId);
        dest.writeInt(status);
        dest.writeInt(priority);
        dest.writeInt(prioritize);
        dest.writeInt(matchTotal);
        dest.writeInt(sideBets);
        dest.writeInt(boosted);
        dest.writeInt(parentMatchId);
        dest.writeString(homeTeam);
        dest.writeString(awayTeam);
        dest.writeString(startTime);
        dest.writeString(periodicTime);
        dest.writeString(diff);
        dest.writeString(competitionName);
        dest.writeString(cBinomen);
        dest.writeString(statusDesc);
        dest.writeString(result);
        dest.writeString(boostedText);
        dest.writeString(activeOutcomes);
        dest.writeString(sportName);
        dest.writeString(sBinomen);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeString(homeOdd);
        dest.writeString(awayOdd);
        dest.writeString(drawOdd);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a Match from a
     * Parcel; without it, unparcelling fails.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for Parcel to fill.
            return new Match[size];
        }
    };
}
