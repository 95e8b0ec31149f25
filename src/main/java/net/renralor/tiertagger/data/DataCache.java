/*
 * A name-keyed PlayerStats cache, filled by PlayerStats' constructor and shared across threads.
 */
package net.renralor.tiertagger.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataCache {
    public static final Map<String, PlayerStats> cache = new ConcurrentHashMap<>();
}
