/*
 * Lazily sets up Realm and hands out its default instance. initRealm runs Realm.init, marks the
 * manager ready, then passes Realm.setDefaultConfiguration a configuration whose migration callback routes to migrate.
 */
package app.storage

import android.content.Context
import app.util.GameUtil
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmConfiguration

object RealmManager{

    private var inited = false

    /**
     * Initializes on first call with the application context, so callers need not call initRealm
     * beforehand.
     */
    fun getRealm() : Realm {
        if( !inited ) {
            initRealm(GameUtil.mContext)
        }
        return Realm.getDefaultInstance()
    }

    fun initRealm(context: Context) {

        Realm.init(context)
        inited = true

        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .name("default")
                .schemaVersion(7)
                .migration { realm, oldVersion, newVersion ->
                    migrate(realm, oldVersion, newVersion)
                }
                .build())


    }

    /**
     * Runs inside the migration callback on the dynamic schema; only an old version of 0 is
     * handled, and any other version leaves the schema unchanged.
     */
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        // Version 0 had no cache table yet, so it is created here
        if (oldVersion == 0L) {
                // Primitive long field types match the non-null Long properties declared in
                // NetworkCacheObject.
                schema.create("NetworkCacheObject")
                        .addField("url", String::class.java, FieldAttribute.PRIMARY_KEY)
                        .setRequired("url", true)
                        .addField("session", String::class.java)
                        .addField("data", String::class.java)
                        .addField("timestamp", java.lang.Long.TYPE!!)
                        .addField("expired", java.lang.Long.TYPE!!)
                        .addField("skipRefreshTime", java.lang.Long.TYPE!!)
        }

    }
    
}
