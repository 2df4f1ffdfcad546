/*
 * Fills a bounded cache on a miss: create takes a string key, loads the matching row from the
 * config manager's database, parses its blob and stores the result through the manager, then reads
 * the entry back from the manager's own cache. A missing row yields null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppConfigCache extends BoundedCache {
    public final ConfigManager service;

    public AppConfigCache(ConfigManager configManager) {
        super(20);
        this.service = configManager;
    }

    @Override // unnamed.BoundedCache
    public final Object create(Object obj) {
        String str = (String) obj;
        a12.e(str);
        ConfigManager configManager = this.service;
        configManager.ensureInitialized();
        a12.e(str);
        ConfigDatabase database = configManager.owner.database;
        ComponentChecks.checkRegistered(database);
        ConfigRow row = database.loadConfigRow(str);
        if (row == null) {
            return null;
        }
        EventLogger logger = ((RequestContext) configManager.context).logger;
        RequestContext.checkActive(logger);
        logger.debug.log(str, "Populate EES config from database on cache miss. appId");
        // The parsed value goes into the manager first, and the value returned is read back from
        // the manager's cache rather than taken from parseConfig.
        configManager.putConfig(str, configManager.parseConfig(str, (byte[]) row.blob));
        BoundedCache cache = configManager.configCache;
        LinkedHashMap snapshot;
        // Copy the cached entries under the cache lock
        synchronized ((CacheLock) cache.lock) {
            Set entries = ((LinkedHashMap) ((MapWrapper) cache.entries).map).entrySet();
            // Presized to the entry count read under the same lock, so the copy matches the map it
            // was sized from.
            snapshot = new LinkedHashMap<>(entries.size());
            Set entrySet = ((LinkedHashMap) ((MapWrapper) cache.entries).map).entrySet();
            for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
                snapshot.put(entry.getKey(), entry.getValue());
            }
        }
        return (EesConfig) snapshot.get(str);
    }
}
