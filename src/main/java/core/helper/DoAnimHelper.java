/*
 * Maps short animation keys to pairs of enter and exit animation resources and applies them as
 * activity transitions. A static initializer fills a name table from two source arrays, one for
 * opening keys and one for close keys. initAnimationGroup must then run with a Context to turn
 * each name into a resource id; until it does, getAnimGroupResIds and setActivityAnimation find
 * nothing. setActivityAnimation rewrites a close request into one of the close keys before the
 * lookup.
 */
package core.helper;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DoAnimHelper {

    /**
     * Key to {enter, exit} animation resource names, filled once by the static block; each value
     * holds exactly two names.
     */
    private static final Map<String, String[]> animResNames = new HashMap<>();
    /**
     * The same keys resolved to resource ids, empty until initAnimationGroup runs. An id is 0 when
     * getIdentifier finds no anim resource of that name in the package.
     */
    private static final Map<String, int[]> animResIds = new HashMap<>();
    // 入场动画地址映射数据
    private static final Object[][] inAnimSrc = {
            {"slide_l2r_1", "do_slide_l2m", "do_alpha_scale_out"},
            {"slide_r2l_1", "do_slide_r2m", "do_alpha_scale_out"},
            {"push_r2l_1", "do_push_r2m", "do_push_m2l_t10"},
            {"push_l2r_1", "do_push_l2m", "do_push_m2r_t10"},
            {"slide_t2b", "do_slide_t2m", "do_view_delay"},
            {"slide_b2t", "do_slide_b2m", "do_view_delay"},
            {"slide_l2r", "do_slide_l2m", "do_view_delay"},
            {"slide_r2l", "do_slide_r2m", "do_view_delay"},
            {"push_t2b", "do_push_t2m", "do_push_m2b"},
            {"push_b2t", "do_push_b2m", "do_push_m2t"},
            {"push_l2r", "do_push_l2m", "do_push_m2r"},
            {"push_r2l", "do_push_r2m", "do_push_m2l"},
            {"fade", "do_fade", "do_fade_out"},
            {"cube_l2r", "do_cube_l2r", "do_cube_l2r_out"},
            {"cube_r2l", "do_cube_r2l", "do_cube_r2l_out"}
    };
    // 关闭地址映射数据
    private static final Object[][] closeAnimSrc = {
            {"close_slide_t2b", "do_view_delay", "do_slide_m2b"},
            {"close_slide_b2t", "do_view_delay", "do_slide_m2t"},
            {"close_slide_l2r", "do_view_delay", "do_slide_m2r"},
            {"close_slide_r2l", "do_view_delay", "do_slide_m2l"},
            {"close_slide_l2r_1", "do_alpha_scale_in", "do_slide_m2r"},
            {"close_slide_r2l_1", "do_alpha_scale_in", "do_slide_m2l"},
            {"close_fade", "do_view_delay", "do_fade_out"},
            {"close_default_slide_t2b", "do_view_delay", "do_slide_m2t"},
            {"close_default_slide_b2t", "do_view_delay", "do_slide_m2b"},
            {"close_default_slide_l2r", "do_view_delay", "do_slide_m2l"},
            {"close_default_slide_r2l", "do_view_delay", "do_slide_m2r"},
            {"close_default_slide_l2r_1", "do_alpha_scale_in", "do_slide_m2l"},
            {"close_default_slide_r2l_1", "do_alpha_scale_in", "do_slide_m2r"},
            {"close_default_push_t2b", "do_push_b2m", "do_push_m2t"},
            {"close_default_push_b2t", "do_push_t2m", "do_push_m2b"},
            {"close_default_push_l2r", "do_push_r2m", "do_push_m2l"},
            {"close_default_push_r2l", "do_push_l2m", "do_push_m2r"},
            {"close_default_push_l2r_1", "do_push_r2m_f10", "do_push_m2l"},
            {"close_default_push_r2l_1", "do_push_l2m_f10", "do_push_m2r"},
            {"close_default_fade", "do_view_delay", "do_fade_out"}
    };

    static {

        // Column 0 is the key, column 1 the enter animation and column 2 the exit animation, in
        // the order overridePendingTransition takes them.
        for (Object[] inAnim : inAnimSrc) {
            animResNames.put((String) inAnim[0], new String[]{(String) inAnim[1], (String) inAnim[2]});
        }
        for (Object[] outAnim : closeAnimSrc) {
            animResNames.put((String) outAnim[0], new String[]{(String) outAnim[1], (String) outAnim[2]});
        }

    }

    public static void initAnimationGroup(Context context) {

        for (Map.Entry<String, String[]> entry : animResNames.entrySet()) {
            int[] resIds = new int[2];
            String[] resNames = entry.getValue();
            for (int i = 0; i < resNames.length; i++) {
                resIds[i] = context.getResources().getIdentifier(resNames[i], "anim", context.getPackageName());
            }
            animResIds.put(entry.getKey(), resIds);
        }

    }

    /**
     * Returns null for an unknown key, or for any key when initAnimationGroup has not run.
     */
    public static int[] getAnimGroupResIds(String key) {
        return animResIds.get(key);
    }


    /**
     * animName must not be null. An empty close name falls back to the "animType" extra of the
     * activity's intent.
     */
    public static void setActivityAnimation(Activity activity, String animName, boolean isClose) {
        if (isClose) {
            // 未指定关闭动画时，按打开时传入的 animType 取默认关闭动画
            if ("".equals(animName)) {
                // Example: an activity started with animType "push_r2l" builds
                // "close_default_push_r2l", giving do_push_l2m in and do_push_m2r out. A missing
                // extra yields "close_default_null", which matches no key, so no transition is
                // set.
                String defaultAnimType = activity.getIntent().getStringExtra("animType");
                animName = "close_default_" + defaultAnimType;
            } else if (animName.startsWith("slide")) {
                // Only slide names get the plain close_ prefix. For example, "slide_l2r" becomes
                // "close_slide_l2r" (do_view_delay in, do_slide_m2r out). Other names are looked
                // up unchanged.
                animName = "close_" + animName;
            }
        }
        // The lookup uses the lowercased name, but the prefix checks above run on the name as
        // passed.
        int[] resIds = animResIds.get(animName.toLowerCase());
        if (null != resIds)
            activity.overridePendingTransition(resIds[0], resIds[1]);
    }


}
