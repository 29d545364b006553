// Stand-in for additive_animations' AdditiveAnimator (at.wirecube:additive_animations is not
// served), written from its callers: a fluent builder that animates the chosen properties of one or
// more target views together, from their values at start() to the given ones, with framework
// ValueAnimators in one AnimatorSet. An interpolator applies to the current target (or, before any
// target, to all).
package at.wirecube.additiveanimations.additive_animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects, for each target view in the order the targets were first named, the last value asked
 * for each property; start() then reads each property's current value (the layout-param width or
 * height when set, otherwise the laid-out size), builds one ValueAnimator per property and plays
 * them all in one AnimatorSet with the shared duration and listeners. Each animator writes its own
 * value on every frame, so two runs over the same property overwrite each other, whereas the
 * library adds the running animations of a property together.
 */
public class AdditiveAnimator {

    private enum Property { WIDTH, HEIGHT, X, TRANSLATION_Y_BY }

    private static final class Target {
        final View view;
        final Map<Property, Float> values = new LinkedHashMap<>();
        TimeInterpolator interpolator;

        Target(View view) {
            this.view = view;
        }
    }

    private final List<Target> targets = new ArrayList<>();
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private Target current;
    private long duration = 300;
    private TimeInterpolator defaultInterpolator;

    public static AdditiveAnimator animate(View view) {
        return new AdditiveAnimator().target(view);
    }

    public AdditiveAnimator target(View view) {
        current = null;
        for (Target t : targets) {
            if (t.view == view) {
                current = t;
            }
        }
        if (current == null) {
            current = new Target(view);
            targets.add(current);
        }
        return this;
    }

    public AdditiveAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdditiveAnimator setInterpolator(TimeInterpolator interpolator) {
        if (current != null) {
            current.interpolator = interpolator;
        } else {
            defaultInterpolator = interpolator;
        }
        return this;
    }

    public AdditiveAnimator width(int width) {
        return put(Property.WIDTH, width);
    }

    public AdditiveAnimator height(int height) {
        return put(Property.HEIGHT, height);
    }

    public AdditiveAnimator x(float x) {
        return put(Property.X, x);
    }

    public AdditiveAnimator translationYBy(float by) {
        return put(Property.TRANSLATION_Y_BY, by);
    }

    public AdditiveAnimator addListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
        return this;
    }

    public AdditiveAnimator addEndAction(final AnimationEndListener endListener) {
        listeners.add(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endListener.onAnimationEnd(cancelled);
            }
        });
        return this;
    }

    public void start() {
        List<Animator> animators = new ArrayList<>();
        for (final Target t : targets) {
            for (Map.Entry<Property, Float> e : t.values.entrySet()) {
                final Property property = e.getKey();
                final float from = read(t.view, property);
                final float to = property == Property.TRANSLATION_Y_BY ? from + e.getValue() : e.getValue();
                ValueAnimator animator = ValueAnimator.ofFloat(from, to);
                TimeInterpolator interpolator = t.interpolator != null ? t.interpolator : defaultInterpolator;
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animator.addUpdateListener(a -> write(t.view, property, (Float) a.getAnimatedValue()));
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        for (Animator.AnimatorListener listener : listeners) {
            set.addListener(listener);
        }
        set.start();
    }

    private AdditiveAnimator put(Property property, float value) {
        if (current == null) {
            throw new IllegalStateException("No target view set; call target(view) first");
        }
        current.values.put(property, value);
        return this;
    }

    private static float read(View view, Property property) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        switch (property) {
            case WIDTH:
                return lp != null && lp.width >= 0 ? lp.width : view.getWidth();
            case HEIGHT:
                return lp != null && lp.height >= 0 ? lp.height : view.getHeight();
            case X:
                return view.getX();
            default:
                return view.getTranslationY();
        }
    }

    private static void write(View view, Property property, float value) {
        switch (property) {
            case WIDTH:
            case HEIGHT:
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    if (property == Property.WIDTH) {
                        lp.width = Math.round(value);
                    } else {
                        lp.height = Math.round(value);
                    }
                    view.setLayoutParams(lp);
                }
                break;
            case X:
                view.setX(value);
                break;
            default:
                view.setTranslationY(value);
        }
    }
}
