// Stand-in for additive_animations' AnimationEndListener (at.wirecube:additive_animations is not
// served): told once when an AdditiveAnimator has finished, and whether it was cancelled.
package at.wirecube.additiveanimations.additive_animator;

public abstract class AnimationEndListener {
    public abstract void onAnimationEnd(boolean wasCancelled);
}
