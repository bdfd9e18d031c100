/*
 * Shows and hides a single view with short property animations picked by name: fading alpha,
 * sliding by one full width or height, or growing and shrinking the layout size. showUIView makes
 * the view visible at zero alpha and builds its animator in a posted runnable, so sizes are read
 * on a later pass of the UI thread. hideUIView builds its animator at once and records
 * translation, size and alpha beforehand. On end it puts them back and leaves the view INVISIBLE,
 * so a later show starts from the same place. The two methods accept different name sets for
 * fading and sizing.
 */
package core.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class DoAnimatorHelper {

    /**
     * Does nothing if the view is already VISIBLE. A null or unknown animName just shows the view at
     * full alpha.
     */
    public static void showUIView(final View view, final String animName, final long duration) {
        if (view.getVisibility() == View.VISIBLE)
            return;
        // Zero alpha keeps the view unseen between becoming visible and the posted runnable
        // starting its animation.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Restores full alpha for the slide and expand cases and for unknown names; the
                // fadein animator sets alpha back to 0 on its first frame.
                view.setAlpha(1);
                ValueAnimator showAnimator = null;
                if (animName != null) {
                    if ("fadein".equals(animName)) {
                        showAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
                    } else if ("slide_b2t".equals(animName)) {
                        final float y = view.getTranslationY();
                        // Starts one height below the current offset and ends at it. With height
                        // 200 and translationY 0 this runs 200 to 0, so the view rises into place.
                        showAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{y + view.getHeight(), y});
                    } else if ("slide_t2b".equals(animName)) {
                        final float y = view.getTranslationY();
                        showAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{y - view.getHeight(), y});
                    } else if ("slide_r2l".equals(animName)) {
                        float x = view.getTranslationX();
                        showAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{x + view.getWidth(), x});
                    } else if ("slide_l2r".equals(animName)) {
                        float x = view.getTranslationX();
                        showAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{x - view.getWidth(), x});
                    } else if ("expand_t2b".equals(animName)) {
                        final ViewGroup.LayoutParams lp = view.getLayoutParams();
                        // Grows the layout height from 0 to the measured height, writing it back
                        // each frame. The view then keeps that fixed pixel height, replacing any
                        // earlier setting such as wrap_content.
                        showAnimator = ValueAnimator.ofInt(0, view.getHeight());
                        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                lp.height = (Integer) animation.getAnimatedValue();
                                view.setLayoutParams(lp);
                            }
                        });
                    } else if ("expand_l2r".equals(animName)) {
                        final ViewGroup.LayoutParams lp = view.getLayoutParams();
                        showAnimator = ValueAnimator.ofInt(0, view.getWidth());
                        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                lp.width = (Integer) animation.getAnimatedValue();
                                view.setLayoutParams(lp);
                            }
                        });
                    }
                }
                if (showAnimator != null) {
                    // duration is in milliseconds, as Animator.setDuration expects.
                    showAnimator.setDuration(duration);
                    showAnimator.start();
                }
            }
        });
    }

    public static void hideUIView(final View view, final String animName, final long duration) {
        // Only INVISIBLE returns early; a GONE view is still animated and then left INVISIBLE.
        if (View.INVISIBLE == view.getVisibility())
            return;
        ValueAnimator hideAnimator = null;
        // Captured before any animator is built, so onAnimationEnd can undo the slide, collapse or
        // fade.
        final float originalTranslationY = view.getTranslationY();
        final float originalTranslationX = view.getTranslationX();
        final int originalHeight = view.getHeight();
        final int originalWidth = view.getWidth();
        final float originalAlpha = view.getAlpha();
        if (animName != null) {
            if ("fadeout".equals(animName)) {
                hideAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0});
            } else if ("slide_b2t".equals(animName)) {
                float y = view.getTranslationY();
                hideAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{y, y - view.getHeight()});
            } else if ("slide_t2b".equals(animName)) {
                float y = view.getTranslationY();
                hideAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{y, y + view.getHeight()});
            } else if ("slide_r2l".equals(animName)) {
                float x = view.getTranslationX();
                // Ends one width to the left. With width 300 and translationX 0 it runs 0 to -300.
                hideAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{x, x - view.getWidth()});
            } else if ("slide_l2r".equals(animName)) {
                float x = view.getTranslationX();
                hideAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{x, x + view.getWidth()});
            } else if ("collapse_b2t".equals(animName)) {
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Shrinks the layout height from the measured height to 0; the end listener sets
                // it back.
                hideAnimator = ValueAnimator.ofInt(view.getHeight(), 0);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.height = (Integer) animation.getAnimatedValue();
                        view.setLayoutParams(lp);
                    }
                });
            } else if ("collapse_r2l".equals(animName)) {
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                hideAnimator = ValueAnimator.ofInt(view.getWidth(), 0);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.width = (Integer) animation.getAnimatedValue();
                        view.setLayoutParams(lp);
                    }
                });
            }
        }
        if (null != hideAnimator) {
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 隐藏后恢复视图原有的位置、尺寸和透明度
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Width and height are restored as measured pixel sizes, not the layout values
                    // the view had before, so a match_parent or wrap_content setting becomes
                    // fixed.
                    view.setTranslationX(originalTranslationX);
                    view.setTranslationY(originalTranslationY);
                    lp.width = originalWidth;
                    lp.height = originalHeight;
                    view.setAlpha(originalAlpha);
                    view.setLayoutParams(lp);
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            hideAnimator.setDuration(duration);
            hideAnimator.start();
        } else {
            // A null or unknown name hides the view at once with no restore step, since nothing
            // was changed.
            view.setVisibility(View.INVISIBLE);
        }
    }

}
