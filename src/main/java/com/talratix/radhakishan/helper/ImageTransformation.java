/*
 * Gives Picasso a transformation bound to one ImageView, so a loaded picture is resized to that
 * view's current width before it is shown and cached.
 */
package com.talratix.radhakishan.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformations.
 */
public class ImageTransformation {

    /**
     * Scales the loaded bitmap to the width of imageView, keeping its aspect ratio. A view that
     * has not been laid out yet has no width to scale to: the bitmap is then kept as it is.
     */
    public static Transformation getTransformation(final ImageView imageView) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = imageView.getWidth();
                if (targetWidth == 0) {
                    return source;
                }
                // The float cast keeps the ratio from being cut to an integer first: an 80×60
                // bitmap for a 400-wide view gives round(400 × 60 / 80) = 300.
                int targetHeight = Math.round((float) targetWidth * source.getHeight() / source.getWidth());
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the source to be recycled when a new bitmap is returned, but
                // createScaledBitmap can hand back the source itself, which must stay usable.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // The width is part of the key, so results scaled for different view widths are
                // cached apart.
                return "scaleToWidth" + imageView.getWidth();
            }
        };
    }
}
