/*
 * Stand-in for Realm Java: attributes of a schema field.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
