/*
 * A plain holder for one ladder's numbers, filled by AdvancedPlayerStats; elo takes the reply's
 * totalRating.
 */
package net.renralor.tiertagger.data;

public class PerLadderStat {
    public int wins;
    public int losses;
    public int position;
    public int currentStreak;
    public int elo;
}
