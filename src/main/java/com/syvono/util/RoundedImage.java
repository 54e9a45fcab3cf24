/*
 * Draws a bitmap inside a rounded rectangle by filling that rectangle with a paint whose shader
 * samples the bitmap. Anti-aliasing smooths the curved corners.
 */
package com.syvono.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap with round corners.
 */
public class RoundedImage extends Drawable {
	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundedImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Clamping repeats the edge pixels past the bitmap, but the drawn rectangle is exactly the
		// bitmap's size, so only its own pixels show.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas) {
		// The radius is a quarter of the shorter side; a 200 by 100 bitmap gets 100 / 4 = 25. The
		// rectangle sits at the origin, not at the drawable's bounds.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Translucent because the cut corners leave transparent pixels.
		return PixelFormat.TRANSLUCENT;
	}
}
