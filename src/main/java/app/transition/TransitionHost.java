/*
 * Runs animators for a transition and tells its registered visitors of each stage. start, end,
 * cancel, pause and resume each call notifyListeners with their kind, and cancel, pause and resume
 * first act on currentAnimators.
 */
package app.transition;

import android.animation.Animator;

import app.registry.AnimatorRegistry;
import app.ui.anim.AnimatorCallbackListener;
import app.ui.anim.AnimatorRemoveListener;
import app.ui.anim.StateReducer;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition that runs animators and tells its visitors how it goes.
 */
public final class TransitionHost {
  public final List<Animator> currentAnimators = new ArrayList<>();
  public final List<TransitionVisitor> listeners = new ArrayList<>();
  public final AnimatorRegistry registry;

  public TransitionHost(AnimatorRegistry registry) {
    this.registry = registry;
  }

  /** Kinds of StateReducer.accept: 2 start, 3 end, 4 cancel, 5 pause, 6 resume. */
  private void notifyListeners(int kind) {
    // Iterating a copy lets a visitor add or remove listeners while it is being told.
    for (TransitionVisitor visitor : new ArrayList<>(listeners)) new StateReducer(kind).accept(visitor, this);
  }

  /** Tracks the animator while it runs, and ends the transition when it ends. */
  public void runAnimator(Animator animator) {
    // The registry holds the animator before start, so it is listed while running; both listeners
    // are added first so that none of its events are missed.
    registry.add(animator);
    animator.addListener(new AnimatorRemoveListener(this, registry));
    animator.addListener(new AnimatorCallbackListener(2, this));
    animator.start();
  }

  public void start() {
    notifyListeners(2);
  }

  public void end() {
    notifyListeners(3);
  }

  public void cancel() {
    // Cancelling goes through a copy, as a cancelled animator calls its listeners at once.
    for (Animator animator : new ArrayList<>(currentAnimators)) animator.cancel();
    notifyListeners(4);
  }

  public void pause() {
    for (Animator animator : currentAnimators) animator.pause();
    notifyListeners(5);
  }

  public void resume() {
    for (Animator animator : currentAnimators) animator.resume();
    notifyListeners(6);
  }
}
