// Stand-in for the Glide library's request options.
package com.glide;

public class Hitex_RequestOptions {
    boolean centerCrop;

    public Hitex_RequestOptions Initialize() {
        return this;
    }

    public Hitex_RequestOptions CenterCrop() {
        centerCrop = true;
        return this;
    }
}
