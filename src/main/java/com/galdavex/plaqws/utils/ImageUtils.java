/*
 * setGif decodes a drawable resource with ImageDecoder and sets it on the view. It starts the
 * drawable when it is animated, as a GIF is.
 */
package com.galdavex.plaqws.utils;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class ImageUtils {
    public static void setGif(Context context, int resId, ImageView imageView) {
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.getResources(), resId));
            imageView.setImageDrawable(drawable);
            // A still image yields a plain drawable, which is shown as is.
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).start();
            }
        } catch (IOException e) {
            // On a decode failure the view keeps its old image.
            Log.e("ImageUtils", "setGif failed", e);
        }
    }
}
