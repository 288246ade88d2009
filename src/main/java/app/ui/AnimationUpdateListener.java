/*
 * Forwards each frame of a ValueAnimator to an EditTextController's icon view: type 0 applies the
 * animated value as alpha, and any other type applies it as both X and Y scale. The animator must
 * produce Float values, since getAnimatedValue is cast to Float and unboxed.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int type;
	public final EditTextController owner;

	public AnimationUpdateListener(EditTextController owner, int type)
	{
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		int type = this.type;
		// The owner is read through EndIconDelegate, which is where iconView is accessed.
		EndIconDelegate controller = this.owner;
		switch (type)
		{
			case 0:
				controller.getClass();
				float floatValue = (Float)animation.getAnimatedValue();
				controller.iconView.setAlpha(floatValue);
				break;
			default:
				controller.getClass();
				float scale = (Float)animation.getAnimatedValue();
				View clearableView = controller.iconView;
				clearableView.setScaleX(scale);
        clearableView.setScaleY(scale);
		}
	}
}
