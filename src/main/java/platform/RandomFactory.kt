/*
 * Makes the platform's Random2 (random.Random2.Default draws from it): one java.util.Random per
 * thread.
 */
package platform

import random.Random2
import random.ThreadLocalPlatformRandom

internal object RandomFactory {
    fun create(): Random2 = ThreadLocalPlatformRandom()
}
