/*
 * Receives the start, cancel and end events forwarded by a kind 0 AnimatorCallbackListener.
 */
package app.ui.anim;

public interface AnimatorCallbacks {

    void onCancel();

    void onEnd();

    void onStart();
}
