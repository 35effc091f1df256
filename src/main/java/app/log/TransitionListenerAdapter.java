/*
 * Supplies no-op bodies for all five transition callbacks, so an anonymous subclass passed to
 * Transition.addListener can override just one, such as onTransitionEnd.
 */
package app.log;

import android.transition.Transition;

/**
 * Empty implementations of every Transition.TransitionListener callback, so a subclass overrides
 * only the ones it needs. The framework's own TransitionListenerAdapter needs API 26; this one
 * works from API 21.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {

    /**
     * A public no-argument constructor lets subclasses, anonymous ones included, be created
     * directly.
     */
    public TransitionListenerAdapter() {
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
