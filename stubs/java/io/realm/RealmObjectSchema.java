/*
 * Stand-in for Realm Java: one class of a schema; the stand-in keeps no schema, so fields are
 * only accepted.
 */
package io.realm;

public class RealmObjectSchema {
    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema setRequired(String name, boolean required) {
        return this;
    }
}
