/*
 * Turns an image URL into load data. A URL equal to one seen before is replaced by the cached
 * instance, and the result carries a stream fetcher that uses the configured timeout.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Loads URL models, reusing equal URL instances through a shared cache.
 */
public final class CachingGlideUrlLoader implements ModelDataLoader {
    /**
     * The timeout option, 2500 by default.
     */
    public static final LoadOption TIMEOUT = LoadOption.withDefault(
            2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final UrlModelCache modelCache;

    public CachingGlideUrlLoader(UrlModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        // Accepts every model; a model that is not an ImageUrl fails on the cast with a
        // ClassCastException.
        return true;
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        ImageUrl url = (ImageUrl) model;
        BoundedCache cache = (ModelLruCache) this.modelCache.cache;
        CacheKey key = CacheKey.obtain(url);
        Object cached = cache.get(key);
        // Hand the lookup key back to the shared pool
        ArrayDeque pool = CacheKey.POOL;
        synchronized (pool) {
            pool.offer(key);
        }
        ImageUrl cachedUrl = (ImageUrl) cached;
        if (cachedUrl == null) {
            cache.put(CacheKey.obtain(url), url);
        } else {
            url = cachedUrl;
        }
        // The timeout comes from the load options, and is 2500 when the caller sets none.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadResult(url, new UrlStreamFetcher(url, timeout));
    }
}
