/*
 * Banner image loader: each item's path, any model Glide accepts such as a URL string, is loaded
 * asynchronously by Glide into the banner's ImageView.
 */
package com.account.adb.Listen;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图的图片加载器：通过 Glide 显示广告图片地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
