/*
 * Stand-in for Realm Java: the objects a query found.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> found) {
        super(found);
    }
}
