/*
 * Runs DoAnimatorHelper's show and hide animations on one 100 by 200 view and checks its
 * visibility, alpha, translation and layout height at the start, midway and at the end. setUp lays
 * the view out before each test. idle then advances the paused main looper one frame at a time, so
 * each assertion sees exactly the frames that idle has run.
 */
package core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoAnimatorHelperTest {

    /**
     * Tests idle for twice this long so that an animation has surely finished.
     */
    private static final long DURATION = 300;

    private View view;

    @Before
    public void setUp() {
        // Paused, the Choreographer draws one frame per step, so a test can look at a frame midway.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(root);
        // Completes the first layout pass, so the view has its 200 pixel height before any test
        // animates it.
        idle(DURATION);
    }

    private void idle(long millis) {
        // Advances in 20 ms slices and rounds up: idle(150) runs t = 0, 20, ..., 140, which is
        // eight frames or 160 ms, while idle(20) runs exactly one frame.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void showUIViewAnimatesInAndEndsVisible() {
        view.setVisibility(View.GONE);
        DoAnimatorHelper.showUIView(view, "slide_b2t", DURATION);
        // After one frame the view is visible and offset by its full height of 200.
        idle(20);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(200f, view.getTranslationY(), 0.01f);
        idle(DURATION * 2);
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);

        view.setVisibility(View.GONE);
        DoAnimatorHelper.showUIView(view, "expand_t2b", DURATION);
        idle(DURATION / 2);
        // expand_t2b changes the layout height, so midway the height lies strictly between 0 and
        // 200.
        int midway = view.getLayoutParams().height;
        assertTrue("midway height " + midway, midway > 0 && midway < 200);
        idle(DURATION * 2);
        assertEquals(200, view.getLayoutParams().height);
    }

    @Test
    public void showUIViewLeavesVisibleViewAsItIs() {
        view.setAlpha(0.5f);
        // An already visible view is not faded, so the alpha set above stays.
        DoAnimatorHelper.showUIView(view, "fadein", DURATION);
        idle(DURATION * 2);
        assertEquals(0.5f, view.getAlpha(), 0f);
    }

    @Test
    public void hideUIViewAnimatesOutThenRestores() {
        DoAnimatorHelper.hideUIView(view, "collapse_b2t", DURATION);
        idle(DURATION / 2);
        int midway = view.getLayoutParams().height;
        assertTrue("midway height " + midway, midway > 0 && midway < 200);
        // The view stays visible while it collapses; it turns INVISIBLE only at the end, with its
        // height restored.
        assertEquals(View.VISIBLE, view.getVisibility());
        idle(DURATION * 2);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(200, view.getLayoutParams().height);

        view.setVisibility(View.VISIBLE);
        DoAnimatorHelper.hideUIView(view, "fadeout", DURATION);
        idle(DURATION / 2);
        assertTrue("midway alpha " + view.getAlpha(), view.getAlpha() > 0f && view.getAlpha() < 1f);
        idle(DURATION * 2);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void hideUIViewWithoutAnimation() {
        DoAnimatorHelper.hideUIView(view, "no_such_animation", DURATION);
        // An unknown name hides the view at once, without any frames.
        assertEquals(View.INVISIBLE, view.getVisibility());

        view.setAlpha(0.5f);
        // The view is already INVISIBLE, so this fadeout leaves alpha untouched.
        DoAnimatorHelper.hideUIView(view, "fadeout", DURATION);
        idle(DURATION / 2);
        assertEquals(0.5f, view.getAlpha(), 0f);
    }
}
