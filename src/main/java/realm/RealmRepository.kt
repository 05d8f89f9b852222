/*
 * Holds a Realm obtained lazily from RealmManager and routes NetworkCacheObject saves and url
 * lookups through it.
 */
package realm

import app.storage.NetworkCacheObject
import app.storage.RealmManager
import io.realm.Realm

class RealmRepository {
    /**
     * lazy defaults to synchronized mode, so getRealm runs once, on the first read of realm, and
     * every later read returns that same instance.
     */
    private val realmHolder = lazy(RealmLazyInitializer)
    val realm: Realm
        get() {
            return realmHolder.value
        }

    private object RealmLazyInitializer : () -> Realm {
        override fun invoke(): Realm {
            return RealmManager.getRealm()
        }
    }

    fun saveData(data: NetworkCacheObject) {
        realm.a0 { realm -> writeData(data, realm) }
    }

    private fun writeData(data: NetworkCacheObject, realm: Realm) {
        realm.q0(data)
    }

    fun findByUrl(url: String): NetworkCacheObject? {
        val obj = realm.s0(NetworkCacheObject::class.java)
                .c("url", url)
                .f()
        // Only the first match is returned, and an empty result gives null.
        return when {
            obj.size > 0 -> obj[0]
            else -> null
        }
    }
}
