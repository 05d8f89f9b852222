/*
 * Stand-in for the native library "ai" (the AI judge's engine). Here only its log sink, which
 * the MIDI bridge calls: messages go to stderr. The recogniser itself is not stood in for: the
 * judge runs behind the licence check (Security.signatureValidate), which refuses.
 */
#include <stdio.h>

void nativeAiLog(void *p, const char *msg) {
    (void)p;
    fprintf(stderr, "%s\n", msg ? msg : "");
}
