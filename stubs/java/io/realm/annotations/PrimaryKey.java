/*
 * Stand-in for Realm Java (io.realm; served, but it runs only on Android's native librealm-jni):
 * marks the field the stand-in Realm keys stored objects by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
