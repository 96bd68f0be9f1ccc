/*
 * A single callback that delivers one transition event to one visitor.
 */
package app.transition;

/**
 * Tells one visitor of one event of a transition.
 */
public interface TransitionNotifier {
  void accept(TransitionVisitor visitor, TransitionHost transition);
}
