/*
 * Stand-in for Realm Java: the schema a migration edits.
 */
package io.realm;

public class RealmSchema {
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }
}
