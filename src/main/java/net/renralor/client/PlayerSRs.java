/*
 * Holds one player's rating per kit, keyed by the Kits strings, with -1 in every slot until a
 * fetched value replaces it, so -1 means no rating was found.
 */
package net.renralor.client;

import java.util.HashMap;
import java.util.Map;

public class PlayerSRs {
    public Map<String, Integer> SRs = new HashMap<>();
    public String playerName;

    public PlayerSRs() {
        this.SRs.put(Kits.SWORD, -1);
        this.SRs.put(Kits.AXE, -1);
        this.SRs.put(Kits.UHC, -1);
        this.SRs.put(Kits.MACE, -1);
        this.SRs.put(Kits.NETHERITE_OP, -1);
        this.SRs.put(Kits.DIAMOND_POT, -1);
        this.SRs.put(Kits.NETHERITE_SMP, -1);
        this.SRs.put(Kits.DIAMOND_SMP, -1);
        this.SRs.put(Kits.VANILLA, -1);
    }
}
