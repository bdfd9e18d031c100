/*
 * Checks under Robolectric that DoAnimHelper maps transition names to pairs of anim resource ids
 * and applies them to an activity. Each test builds its activity through start, which calls
 * initAnimationGroup first. It then compares the expected pair, resolved by name through ids, with
 * the helper's return value or with the pending transition recorded by the shadow, read through
 * pending.
 */
package core.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DoAnimHelperTest {

    private static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        DoAnimHelper.initAnimationGroup(activity);
        return activity;
    }

    /**
     * Gives [enter, exit] from the anim resources of package core.helper; getIdentifier yields 0
     * for a name that does not exist.
     */
    private static int[] ids(Activity activity, String enter, String exit) {
        return new int[]{
                activity.getResources().getIdentifier(enter, "anim", "core.helper"),
                activity.getResources().getIdentifier(exit, "anim", "core.helper")};
    }

    /**
     * Same order as ids, enter first, so the two arrays compare directly.
     */
    private static int[] pending(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        return new int[]{shadow.getPendingTransitionEnterAnimationResourceId(),
                shadow.getPendingTransitionExitAnimationResourceId()};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void namesResolveToAnimResources() throws Exception {
        Activity activity = start(new Intent());
        assertArrayEquals(ids(activity, "do_push_l2m", "do_push_m2r"), DoAnimHelper.getAnimGroupResIds("push_l2r"));
        assertNull(DoAnimHelper.getAnimGroupResIds("no_such_animation"));

        // Reads the private static table by reflection so that every entry, not only the names
        // tested here, must point at an existing resource.
        Field field = DoAnimHelper.class.getDeclaredField("animResIds");
        field.setAccessible(true);
        for (Map.Entry<String, int[]> entry : ((Map<String, int[]>) field.get(null)).entrySet()) {
            for (int id : entry.getValue()) {
                assertNotEquals(entry.getKey() + " names a missing anim resource", 0, id);
            }
        }
    }

    @Test
    public void openingTransitionByName() {
        Activity activity = start(new Intent());
        // The uppercase name is still expected to resolve; false requests the opening transition.
        DoAnimHelper.setActivityAnimation(activity, "PUSH_R2L", false);
        assertArrayEquals(ids(activity, "do_push_r2m", "do_push_m2l"), pending(activity));
    }

    @Test
    public void closingTransition() {
        // With an empty name, the closing transition comes from the intent extra animType, and
        // closing push_l2r is expected to play do_push_r2m with do_push_m2l.
        Activity activity = start(new Intent().putExtra("animType", "push_l2r"));
        DoAnimHelper.setActivityAnimation(activity, "", true);
        assertArrayEquals(ids(activity, "do_push_r2m", "do_push_m2l"), pending(activity));

        // A non-empty name wins over the extra.
        DoAnimHelper.setActivityAnimation(activity, "slide_b2t", true);
        assertArrayEquals(ids(activity, "do_view_delay", "do_slide_m2t"), pending(activity));

        DoAnimHelper.setActivityAnimation(activity, "slide_l2r_1", true);
        assertArrayEquals(ids(activity, "do_alpha_scale_in", "do_slide_m2r"), pending(activity));

        // With neither an extra nor a name, no transition is set.
        activity = start(new Intent());
        DoAnimHelper.setActivityAnimation(activity, "", true);
        // The shadow reports -1 for a transition that was never set.
        assertArrayEquals(new int[]{-1, -1}, pending(activity));
    }
}
