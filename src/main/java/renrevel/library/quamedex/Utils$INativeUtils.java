/*
 * Declares native functions that JNA binds by method name, so each name and parameter list must
 * match an exported native symbol.
 */
package renrevel.library.quamedex;

import com.sun.jna.Library;
import com.sun.jna.Pointer;

public interface Utils$INativeUtils extends Library {
    Pointer nativeUtilBufferChangeTonality(byte[] buffer, int length, int sampleRate, int channels, int bitsPerSample, int pitch, String srcKey, String dstKey);

    void nativeUntilResetSoundTouch();

    String nativeSdkVersion();
}
