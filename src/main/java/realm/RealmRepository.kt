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
        realm.executeTransaction { realm -> writeData(data, realm) }
    }

    private fun writeData(data: NetworkCacheObject, realm: Realm) {
        realm.copyToRealmOrUpdate(data)
    }

    fun findByUrl(url: String): NetworkCacheObject? {
        val obj = realm.where(NetworkCacheObject::class.java)
                .equalTo("url", url)
                .findAll()
        // Only the first match is returned, and an empty result gives null.
        return when {
            obj.size > 0 -> obj[0]
            else -> null
        }
    }
}
