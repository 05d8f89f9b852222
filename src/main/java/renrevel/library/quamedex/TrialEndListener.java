/*
 * A callback that receives a trial length in milliseconds.
 */
package renrevel.library.quamedex;

public interface TrialEndListener {
    void onTrialEnd(int trialMs);
}
