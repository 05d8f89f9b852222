/*
 * Realm-stored cache record keyed by a required url primary key, holding session, data and three
 * long timing values.
 */
package app.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class NetworkCacheObject : RealmObject(){
    @PrimaryKey
    @Required
    var url: String = ""

    var session: String? = null

    var data: String? = null

    var timestamp: Long = 0

    var skipRefreshTime: Long = 0

    var expired:Long = 0

}
