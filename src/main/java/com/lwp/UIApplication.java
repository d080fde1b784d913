/*
 * Before any activity starts, stores the screen width and a dimension resource as the size of a
 * native ad card in static fields, and initialises the shared image loader with default settings.
 */
package com.lwp;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UIApplication extends Application {

    public static int nativeItemWidth;
    public static int nativeItemHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        nativeItemWidth = getResources().getDisplayMetrics().widthPixels;
        nativeItemHeight = getResources().getDimensionPixelSize(R.dimen.native_item_height);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
