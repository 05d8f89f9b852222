/*
 * Stand-in for Realm Java: base class of stored objects.
 */
package io.realm;

public abstract class RealmObject {
}
