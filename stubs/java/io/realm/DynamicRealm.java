/*
 * Stand-in for Realm Java: the untyped view of a Realm a migration gets.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
