/*
 * A Gallery that draws the selected child nearer than the others. Every constructor enables static
 * transformations, so the gallery asks getChildStaticTransformation about each child as it draws.
 * That method builds a camera depth translation about the child's centre and sets the text colour:
 * white for the selected child, light grey for the rest. onFling never calls the Gallery's own
 * fling, so a fling does not scroll the strip.
 */
package cn.nordebex.android.video.newchannel;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.TextView;

public class CoverFlow extends Gallery {
	private Camera camera = new Camera();
	private int maxRotationAngle = 50;
	private int maxZoom = -200;
	private boolean alphaMode = true;
	private boolean circleMode = false;

	public CoverFlow(Context context) {
		super(context);
		// Without this flag the Gallery never calls getChildStaticTransformation, and no child is
		// moved or recoloured.
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	/**
	 * Moves the child along the camera's depth axis around its centre; a
	 * negative offset also shifts it vertically.
	 * 
	 * @param offset
	 *            the depth translation applied to the child.
	 */
	private void applyChildTransform(View child, Transformation t, int offset) {
		camera.save();
		final Matrix matrix = t.getMatrix();

		// The pivot uses the layout-param size, not the measured size, so it is the visual centre
		// only when the child's params hold pixel sizes.
		final int height = child.getLayoutParams().height;
		final int width = child.getLayoutParams().width;

		// In Camera space a negative z comes toward the viewer and draws larger; a positive z goes
		// away and draws smaller.
		if (offset < 0) {
			camera.translate(0, 10, offset);
		} else {
			camera.translate(0, 0, offset);
		}
		camera.getMatrix(matrix);

		// Shifting to the origin before the camera matrix and back after it makes the depth change
		// act about the child's centre instead of its top-left corner.
		matrix.preTranslate(-(width / 2), -(height / 2));
		matrix.postTranslate((width / 2), (height / 2));

		// Pairs with save() so that each child starts from the same camera state.
		camera.restore();
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation transformation) {
		final View selectedView = getSelectedView();
		
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);
		
		// Compares by identity with the gallery's current selection, so exactly the selected child
		// gets the near offset of -100.
		if (child == selectedView) {
			applyChildTransform(child, transformation, -100);
			((TextView) child).setTextColor(Color.WHITE);
		} else {
			((TextView) child).setTextColor(Color.LTGRAY);
			applyChildTransform(child, transformation, 100);
		}

		// Returning true tells the gallery to apply the matrix just built.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returns false without calling super, so the gallery never starts fling scrolling; a drag
		// still moves it.
		return false;
	}

	public void setAlphaMode(boolean alphaMode) {
		this.alphaMode = alphaMode;
	}

	public void setCircleMode(boolean circleMode) {
		this.circleMode = circleMode;
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

}
