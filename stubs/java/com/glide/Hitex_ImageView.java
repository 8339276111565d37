// Stand-in for the Glide library's image view wrapper: an ImageView2.
package com.glide;

import android.content.Context;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ImageViewWrapper;
import pack.ImageView2;

public class Hitex_ImageView extends ImageViewWrapper {
    @Override
    protected ImageView createView(Context context) {
        return new ImageView2(context);
    }

    public Object getTag2() {
        return ((ImageView2) getObject()).getTag2();
    }

    public void setTag2(Object tag2) {
        ((ImageView2) getObject()).setTag2(tag2);
    }
}
