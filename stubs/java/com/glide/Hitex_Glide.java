// Stand-in for the Glide library: downloads and decodes an image on a worker thread, then raises
// eventname_OnGetBitmap(imageView, bitmap).
package com.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Hitex_Glide {
    public void GetBitmap2(final BA ba, String eventName, final ImageView imageView, final String url,
            final Hitex_RequestOptions options) {
        final String event = eventName.toLowerCase(BA.cul) + "_ongetbitmap";
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("Glide", "load failed: " + url + ": " + e);
                return;
            }
            if (bitmap == null) {
                Log.w("Glide", "not an image: " + url);
                return;
            }
            final CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
            wrapper.setObject(bitmap);
            BA.handler.post(() -> {
                if (options.centerCrop) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ba.raiseEvent(imageView, event, imageView, wrapper);
            });
        }).start();
    }
}
