/*
 * A weak reference to an owner (a child element's link back to its group).
 */
package common.log

import java.lang.ref.WeakReference

class Reference2<T>(value: T) : WeakReference<T>(value)
