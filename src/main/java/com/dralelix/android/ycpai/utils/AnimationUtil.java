/*
 * Builds and starts view animations. The sized constructor prepares a vertical enter/exit
 * translate pair and a slide-in/slide-out pair, each combining a translate with a scale.
 * switchView and switchViews start the enter animation on one view and the slide-in on a second,
 * and keep both views in fields for the inner listener. The static helpers perform a scale bounce,
 * a plain translate, and a listener that turns a finished move into a permanent top-margin change.
 */
package com.dralelix.android.ycpai.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtil {

	private AnimationSet slideInSet;

	private AnimationSet slideOutSet;

	private Animation enterAnimation;

	private Animation exitAnimation;

	private View view;

	private View secondView;

	private SwitchAnimationListener switchListener;

	/**
	 * Leaves every animation field null, so the switch methods need the sized constructor.
	 */
	public AnimationUtil() {
	}

	/**
	 * length is the duration in milliseconds for every animation built here. For height 100, enter
	 * slides the view down from 100px above into place, and exit moves it 100px up.
	 */
	public AnimationUtil(int length, int height) {
		enterAnimation = new TranslateAnimation(0, 0, -height, 0);
		exitAnimation = new TranslateAnimation(0, 0, 0, -height);
		enterAnimation.setInterpolator(new AccelerateInterpolator());
		exitAnimation.setInterpolator(new DecelerateInterpolator());
		enterAnimation.setDuration(length);
		exitAnimation.setDuration(length);

		// height/2 uses integer division, so height 101 gives a vertical travel of 50.
		TranslateAnimation slideOutTranslation = new TranslateAnimation(0, height, 0, -height / 2);

		TranslateAnimation slideInTranslation = new TranslateAnimation(height, 0, -height / 2, 0);

		// No pivot is given, so scaling happens around the view's top-left corner and the
		// translation sets the overall drift.
		ScaleAnimation slideOutScale = new ScaleAnimation(1, .7f, 1, .7f);

		ScaleAnimation slideInScale = new ScaleAnimation(0.7f, 1, 0.7f, 1);

		// Passing false lets each child keep its own interpolator, and setDuration on the set
		// applies the length to both children.
		slideInSet = new AnimationSet(false);
		slideInSet.addAnimation(slideInTranslation);
		slideInSet.addAnimation(slideInScale);
		slideInSet.setDuration(length);

		slideOutSet = new AnimationSet(false);
		slideOutSet.addAnimation(slideOutTranslation);
		slideOutSet.addAnimation(slideOutScale);
		slideOutSet.setDuration(length);
	}

	public void switchView(View newView) {
		view = newView;
		if (view != null) {
			view.startAnimation(enterAnimation);
		}
	}

	/**
	 * Either view may be null; each one is animated only when present, but both references are
	 * stored anyway.
	 */
	public void switchViews(View newView, View otherView) {
		view = newView;
		secondView = otherView;
		if (view != null) {
			view.startAnimation(enterAnimation);
		}
		if (secondView != null) {
			secondView.startAnimation(slideInSet);
		}
	}

	/**
	 * The view grows to 1.2x around its centre for the given duration, then shrinks back for the
	 * same duration, so the bounce takes twice the duration. fillAfter holds each end state, so
	 * the view does not snap between the two phases.
	 */
	public static void scaleBounce(final View component, final int duration) {
		ScaleAnimation inAnim =
				new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		inAnim.setDuration(duration);
		inAnim.setFillAfter(true);
		component.startAnimation(inAnim);
		inAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ScaleAnimation outAnim =
						new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
								.5f);
				outAnim.setDuration(duration);
				outAnim.setFillAfter(true);
				component.startAnimation(outAnim);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

		});
	}

	/**
	 * The started animation is returned so the caller can attach offsetTopMarginOnEnd to it.
	 */
	public static Animation translateView(View v, float fromXStart, float toXEnd, float fromYStart, float toYEnd, int duration, boolean fillAfter) {
		Animation anim = new TranslateAnimation(fromXStart, toXEnd, fromYStart, toYEnd);
		anim.setDuration(duration);
		anim.setFillAfter(fillAfter);
		v.startAnimation(anim);
		return anim;
	}

	/**
	 * Makes a finished move permanent. clearAnimation drops the animated transform, and the same
	 * distance is added to topMargin; for example, a 0→80 Y translate with offset 80 leaves the
	 * view where it visually ended. The view's LayoutParams must be RelativeLayout.LayoutParams,
	 * and any listener already on anim is replaced.
	 */
	public static void offsetTopMarginOnEnd(final View view, Animation anim, final int offset) {
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				view.clearAnimation();
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
				lp.topMargin += offset;
				view.setLayoutParams(lp);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

		});
	}

	/**
	 * Chains each finished animation to its partner: exit→enter and enter→exit on view,
	 * slide-out→slide-in and slide-in→slide-out on secondView. The outer check requires view to be
	 * non-null even for the secondView cases.
	 */
	private class SwitchAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (view != null) {
				if (animation == exitAnimation) {
					if (view != null) {
						view.startAnimation(enterAnimation);
					}
				} else if (animation == enterAnimation) {
					if (view != null) {
						view.startAnimation(exitAnimation);
					}
				} else if (animation == slideOutSet) {
					if (secondView != null) {
						secondView.startAnimation(slideInSet);
					}
				} else if (animation == slideInSet) {
					if (secondView != null) {
						secondView.startAnimation(slideOutSet);
					}
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
