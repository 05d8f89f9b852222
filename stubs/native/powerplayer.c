/*
 * Stand-in for the native library "powerplayer" (score player). It holds the JNI functions of
 * renrevel.library.quamedex.Security: signatureValidate is the licence check and always refuses
 * (throws SecurityException), getCurrentProduct answers product 0. Nothing of the player is stood
 * in for, since nothing gets past the check; plus the log sink QuameDex calls before it.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_renrevel_library_quamedex_Security_signatureValidate(JNIEnv *env, jobject self, jobject context) {
    (void)self; (void)context;
    jclass ex = (*env)->FindClass(env, "java/lang/SecurityException");
    if (ex) (*env)->ThrowNew(env, ex, "signature not valid");
}

JNIEXPORT jint JNICALL
Java_renrevel_library_quamedex_Security_getCurrentProduct(JNIEnv *env, jobject self, jobject context) {
    (void)env; (void)self; (void)context;
    return 0;
}

void nativeAiLog(void *p, const char *msg) {
    (void)p;
    fprintf(stderr, "%s\n", msg ? msg : "");
}
