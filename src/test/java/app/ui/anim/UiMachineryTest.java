/*
 * Robolectric tests that drive the animation, transition, insets and swipe helpers directly and
 * check their visible effects on real views attached to an activity. Each test gets a fresh parent
 * FrameLayout from attach, builds children through child, and advances time by idling the main
 * looper. The shared log collects callback names in order, so one string comparison checks both
 * which callbacks ran and their sequence.
 */
package app.ui.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.chip.ChipState;
import app.chip.ChipStyle;
import app.graphics.InsetsState;
import app.graphics.ViewHost;
import app.kotlin.LambdaBase;
import app.kotlin.NoKotlinReflection;
import app.motion.AnimatedItem;
import app.registry.AnimatorRegistry;
import app.selection.SelectionHost;
import app.swipe.SwipeDismissDragCallback;
import app.transition.TransitionHost;
import app.transition.TransitionVisitor;
import app.widget.ViewHolder;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class UiMachineryTest {
  /**
   * Starts empty for each test, because JUnit creates a new instance for every test method.
   */
  private final StringBuilder log = new StringBuilder();
  private FrameLayout parent;

  @Before
  public void attach() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    parent = new FrameLayout(activity);
    activity.setContentView(parent);
  }

  private View child(boolean rtl) {
    View view = new View(parent.getContext()) {
      @Override
      public int getLayoutDirection() {
        // Fixed per view, so clamping can be checked in both layout directions without changing
        // the locale.
        return rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR;
      }
    };
    // The view is 100 by 50 pixels. Its width of 100 sets the swipe distances used below.
    parent.addView(view, 100, 50);
    // Idling runs the pending layout, so the view has its size before use.
    shadowOf(Looper.getMainLooper()).idle();
    return view;
  }

  private static ValueAnimator linear(float fraction) {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    // A null interpolator makes ValueAnimator linear, so the animated fraction equals the fraction
    // set.
    animator.setInterpolator(null);
    animator.setCurrentFraction(fraction);
    return animator;
  }

  @Test
  public void animatorCallbackListenerActsByKind() {
    ValueAnimator animator = linear(0);
    AnimatorCallbackListener forward = new AnimatorCallbackListener(new AnimatorCallbacks() {
      public void onCancel() { log.append("cancel "); }
      public void onEnd() { log.append("end "); }
      public void onStart() { log.append("start "); }
    }, null);
    // The callbacks object forwards each event in the order it is called.
    forward.onAnimationStart(animator);
    forward.onAnimationEnd(animator);
    forward.onAnimationCancel(animator);
    assertEquals("start end cancel ", log.toString());
    HideBottomViewOnScrollBehavior hide = new HideBottomViewOnScrollBehavior();
    hide.currentAnimator = animator;
    // Kind 1 with the bottom-view behavior clears that behavior's current animator on end.
    new AnimatorCallbackListener(1, hide).onAnimationEnd(animator);
    assertNull(hide.currentAnimator);
    View view = child(false);
    view.setAlpha(0.2f);
    ValueAnimator next = ValueAnimator.ofFloat(0f, 1f);
    // Kind 3 restores the view to full alpha and starts the next animator.
    new AnimatorCallbackListener(3, new AnimatedItem(view, next)).onAnimationEnd(animator);
    assertTrue(view.getAlpha() == 1f && next.isStarted());
    ColorStateList tints = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}}, new int[] {0xff00ff00, 0xff0000ff});
    AnimatorCallbackListener tint = new AnimatorCallbackListener(4,
        new SelectionHost(view, Arrays.asList(new ChipState(new ChipStyle(tints, new int[] {android.R.attr.state_checked})))));
    // On start the tint is fixed at the checked color. On end the full color list comes back.
    tint.onAnimationStart(animator);
    assertEquals(ColorStateList.valueOf(0xff00ff00), view.getBackgroundTintList());
    tint.onAnimationEnd(animator);
    assertEquals(tints, view.getBackgroundTintList());
    for (int kind : new int[] {5, 6}) {
      ActionBarOverlayLayout layout = new ActionBarOverlayLayout();
      layout.mCurrentActionBarTopAnimator = animator;
      layout.mAnimatingForFling = true;
      AnimatorCallbackListener reset = new AnimatorCallbackListener(kind, layout);
      // Kind 5 resets on cancel and kind 6 on end. Both clear the top animator and the fling flag.
      if (kind == 5) reset.onAnimationCancel(animator); else reset.onAnimationEnd(animator);
      assertFalse(layout.mCurrentActionBarTopAnimator != null || layout.mAnimatingForFling);
    }
  }

  @Test
  public void transitionTracksItsAnimatorsAndNotifiesVisitors() {
    AnimatorRegistry registry = new AnimatorRegistry();
    TransitionHost transition = new TransitionHost(registry);
    transition.listeners.add(new TransitionVisitor() {
      public void onStart(TransitionHost host) { log.append("start "); }
      public void onEnd(TransitionHost host) { log.append("end "); }
      public void onCancel(TransitionHost host) { log.append("cancel "); }
      public void onPause() { log.append("pause "); }
      public void onResume() { log.append("resume "); }
    });
    transition.start();
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
    // While it runs, the animator is tracked both by the transition and by the registry.
    transition.runAnimator(animator);
    assertTrue(transition.currentAnimators.contains(animator) && registry.contains(animator));
    transition.pause();
    transition.resume();
    // 300 ms is well past the 100 ms duration, so the animator has ended and been removed from
    // both.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(transition.currentAnimators.isEmpty() && registry.isEmpty());
    // Only one listener remains on the animator after it ends.
    assertEquals(1, animator.getListeners().size());
    transition.cancel();
    // Pause and resume log between start and end, and cancel still reaches visitors after the end.
    assertEquals("start pause resume end cancel ", log.toString());
  }

  @Test
  public void insetsAnimationMovesOnlyTheAnimatedTypesAndEndsOnDescendants() {
    InsetsState[] start = new InsetsState[9];
    InsetsState[] end = new InsetsState[9];
    // Every type starts and ends at the same insets, so only the type mask decides what moves.
    Arrays.fill(start, new InsetsState(10, 100, 10, 10));
    Arrays.fill(end, new InsetsState(0, 40, 0, 0));
    InsetsController controller = new InsetsController(null);
    View view = child(false);
    InsetsSnapshot[] frame = new InsetsSnapshot[1];
    // The callback is set on the child while updates are sent from the parent, so reaching it
    // shows the walk to descendants.
    InsetsAnimationDispatcher.setCallback(view, new InsetsAnimationDispatcher.Callback() {
      public void onProgress(InsetsSnapshot insets, List running) { frame[0] = insets; }
      public void onEnd() { log.append("end"); }
    });
    new InsetsAnimationUpdater(controller, new InsetsSnapshot(start), new InsetsSnapshot(end), 2, parent)
        .onAnimationUpdate(linear(0.25f));
    InsetsState moved = frame[0].impl.getInsets(2);
    assertEquals(Arrays.asList(2, 55, 2, 2), Arrays.asList(moved.left, moved.top, moved.right, moved.bottom));
    // Type 1 is not in the mask and keeps its starting top of 100.
    assertEquals(100, frame[0].impl.getInsets(1).top);
    // Ending moves the controller to a fraction of 1 and sends onEnd down from the parent.
    new AnimatorRemoveListener(controller, parent).onAnimationEnd(linear(1));
    assertEquals(1f, controller.impl.getInterpolatedFraction(), 0f);
    assertEquals("end", log.toString());
  }

  @Test
  public void viewUpdateListenerRedrawsTheParentOrSetsAlpha() {
    View view = child(false);
    // Cleared so the later check sees only this listener's invalidation.
    shadowOf(parent).clearWasInvalidated();
    new ViewUpdateListener(new ViewHost(new ViewHolder(view)), view).onAnimationUpdate(linear(0.5f));
    assertTrue(shadowOf(parent).wasInvalidated());
    new ViewUpdateListener(new AnimatedItem(view, null)).onAnimationUpdate(linear(0.4f));
    // Alpha follows the animated fraction, 0.4 here.
    assertEquals(0.4f, view.getAlpha(), 0.001f);
  }

  @Test
  public void swipeClampsPerDirectionAndLayoutDirection() {
    // Rows cover directions 0, 1 and 2, each left-to-right then right-to-left. For example,
    // direction 0 in right-to-left allows -100 to 0 for a 100-pixel view.
    int[][] expected = {{0, 100}, {-100, 0}, {-100, 0}, {0, 100}, {-100, 100}, {-100, 100}};
    for (int i = 0; i < 6; i++) {
      SwipeDismissBehavior behavior = new SwipeDismissBehavior();
      // i / 2 gives directions 0, 0, 1, 1, 2, 2, and i % 2 alternates the layout direction.
      behavior.swipeDirection = i / 2;
      View view = child(i % 2 == 1);
      behavior.dragHelper.captureChildView(view, 1);
      SwipeDismissDragCallback callback = (SwipeDismissDragCallback) behavior.dragHelper.callback;
      assertEquals("case " + i, Arrays.asList(expected[i][0], expected[i][1]),
          Arrays.asList(callback.clampViewPositionHorizontal(view, -150), callback.clampViewPositionHorizontal(view, 150)));
      // Pointer 2 is refused while pointer 1 holds the view.
      assertFalse(callback.tryCaptureView(view, 2));
    }
  }

  @Test
  public void swipeFadesAndSettlesByFlingOrHalfTheWidth() {
    SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    // With a 100-pixel width, fading starts at 10 pixels and ends at 60.
    behavior.alphaStartFraction = 0.1f;
    behavior.alphaEndFraction = 0.6f;
    behavior.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
    SwipeDismissDragCallback callback = (SwipeDismissDragCallback) behavior.dragHelper.callback;
    float[] alphas = new float[3];
    View view = child(false);
    behavior.dragHelper.captureChildView(view, 1);
    for (int i = 0; i < 3; i++) {
      callback.onViewPositionChanged(view, new int[] {5, 35, 70}[i], 0);
      alphas[i] = view.getAlpha();
    }
    // 5 is before the fade, 35 is halfway from 10 to 60, and 70 is past the end.
    assertEquals("[1.0, 0.5, 0.0]", Arrays.toString(alphas));
    view.offsetLeftAndRight(80);
    // A fling against the start-to-end direction returns the view to 0, even from 80 pixels out.
    callback.onViewReleased(view, -500, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(view.getLeft() == 0 && view.getVisibility() == View.VISIBLE);
    for (int offset : new int[] {50, 100, 10}) {
      View swiped = child(false);
      behavior.dragHelper.captureChildView(swiped, 1);
      swiped.offsetLeftAndRight(offset);
      // Offsets of 50 and 100 dismiss with no velocity, since they reach half the width or more.
      // An offset of 10 dismisses only through the 500 fling.
      callback.onViewReleased(swiped, offset == 10 ? 500 : 0, 0);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertTrue(swiped.getLeft() == 100 && swiped.getVisibility() == View.GONE);
    }
  }

  static final class Twice extends LambdaBase implements Function1<String, String> {
    Twice() {
      // Arity 1, matching Function1.
      super(1);
    }
  }

  @Test
  public void kotlinHelpersNameTheirTargets() {
    assertEquals("Function1<java.lang.String, java.lang.String>", new Twice().toString());
    NoKotlinReflection reflection = new NoKotlinReflection();
    // Two instances are equal and hash like the class named in their text.
    assertTrue(reflection.equals(new NoKotlinReflection()) && reflection.hashCode() == androidx.activity.u_2.class.hashCode());
    assertEquals("class androidx.activity.u_2 (Kotlin reflection is not available)", reflection.toString());
    app.kotlin.ValueHolder holder = new app.kotlin.ValueHolder();
    // With no value set, the holder prints null.
    assertEquals("null", holder.toString());
  }
}
