/*
 * Serves remote media through a local caching HTTP proxy. Cached files are named by the MD5 of
 * their URL, stored in the external "guide" folder and limited to 256 MiB in total. toProxyUrl is
 * the only call that hands out addresses.
 */
package app.util

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.file.Md5FileNameGenerator
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ProxyCache {
    val urlSet = CopyOnWriteArraySet<String>()

    // 文件名生成: 根据 url 生成 MD5
    val nameGenerator = Md5FileNameGenerator()

    // 缓存文件夹
    val cacheDir: File? by lazy { ExternalStorage.getExternalFolder(GameUtil.getApplication(), "guide") }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // 创建 缓存代理服务器
    private val proxyServer = HttpProxyCacheServer.Builder(GameUtil.getApplication())
        .fileNameGenerator(nameGenerator)
        .cacheDirectory(cacheDir)
        .maxCacheSize(256L * 1024 * 1024)
        .build()

    /**
     * Returns a local proxy address for the remote URL; playback through it fills the cache.
     */
    fun toProxyUrl(url: String): String {
        return proxyServer.getProxyUrl(url)
    }
}
