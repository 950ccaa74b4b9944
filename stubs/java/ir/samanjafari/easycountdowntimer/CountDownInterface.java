/*
 * Stand-in for the EasyCountDownTextview library, which no registry serves: a plain view with the
 * members the app calls. See README "Stand-ins".
 */
package ir.samanjafari.easycountdowntimer;

public interface CountDownInterface {
    void onTick(long time);

    void onFinish();
}
