/*
 * Listener for a transition's events. Pause and resume carry no transition, unlike start, end and
 * cancel.
 */
package app.transition;

/**
 * Hears of a transition's start, end, cancel, pause and resume.
 */
public interface TransitionVisitor {
  void onStart(TransitionHost transition);

  void onEnd(TransitionHost transition);

  void onCancel(TransitionHost transition);

  void onPause();

  void onResume();
}
