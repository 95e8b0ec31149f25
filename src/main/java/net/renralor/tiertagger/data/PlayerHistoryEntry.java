/*
 * One rating value from a ladder's history array, filled by AdvancedPlayerStats.
 */
package net.renralor.tiertagger.data;

public class PlayerHistoryEntry {
    public int sr;
}
