/*
 * A RecyclerView adapter that renders a list of CMSAd native ads. Each row is inflated once and
 * its view lookups are cached in ItemHolder. Each bind then fills in the ad's name, button title
 * and "icon" image, registers the row root with the ad, adds the ad's must-include view and sizes
 * the row from UIApplication's native item dimensions. The adapter keeps the caller's list
 * reference, so the item count follows that list.
 */
package com.meldeto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteVan.models.CMSAd;
import com.lwp.R;
import com.lwp.UIApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.ItemHolder>  {

    Activity context;
    ArrayList<CMSAd> listOfNativeAds;
    LayoutInflater layoutInflater;
    String tempTitle;
    DisplayImageOptions options; //image loading options.
    /**
     * Builds the image options once so every bind reuses them: the launcher icon shows while
     * loading, for an empty link and on failure, and RGB_565 stores two bytes per pixel.
     */
    public NativeAdAdapter(Activity context,ArrayList<CMSAd> listOfNativeAds) {
        this.context = context;
        this.listOfNativeAds = listOfNativeAds;
        layoutInflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemHolder(layoutInflater.inflate(R.layout.native_ad_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int i) {
        // tempTitle is a shared field used only as scratch within a single bind.
        tempTitle = listOfNativeAds.get(i).getName();
        if (tempTitle != null && tempTitle.length() > 0) {
            // Titles of more than 40 characters keep the first 40 and gain "...", so a 45-character
            // name shows as 43 characters.
            itemHolder.txtNativeAdTitle.setText(
                    tempTitle.length() > 40
                            ? tempTitle.substring(0, 40) + "..."
                            : tempTitle
            );
        } else {
            // A null or empty name clears the text so a recycled row does not keep the previous
            // ad's title.
            itemHolder.txtNativeAdTitle.setText("");
        }
        // The button title is not shortened, unlike the name.
        itemHolder.txtButtonTitle.setText(listOfNativeAds.get(i).getButtonTitle());
        ImageLoader.getInstance().displayImage(
                listOfNativeAds.get(i).getPictureLink("icon"),
                itemHolder.nativeAdImg,
                options,
                null
        );
        // Each bind registers the row root again with whichever ad currently occupies it.
        listOfNativeAds.get(i).registerViewForInteraction(context, itemHolder.rlNativeItemRoot);

        View mustView = listOfNativeAds.get(i).mustIncludeView(context);
        // Views are recycled, so the previous ad's view is cleared first.
        itemHolder.rlMustViewHolder.removeAllViews();
        if(mustView != null) {
            itemHolder.rlMustViewHolder.addView(mustView);
        }
        // Replaces the inflated layout's size on every bind with the same fixed width and height
        // for all rows.
        itemHolder.rlNativeItemRoot.setLayoutParams(new RelativeLayout.LayoutParams(UIApplication.nativeItemWidth, UIApplication.nativeItemHeight));
    }

    @Override
    public int getItemCount() {
        return listOfNativeAds.size();
    }

    // VIEW HOLDER
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView nativeAdImg;
        TextView txtNativeAdTitle;
        TextView txtButtonTitle;
        RelativeLayout rlNativeItemRoot;
        RelativeLayout rlMustViewHolder;

        public ItemHolder(View itemView) {
            super(itemView);
            nativeAdImg = itemView.findViewById(R.id.imgNativeAd);
            txtNativeAdTitle = itemView.findViewById(R.id.txtNativeAdTitle);
            txtButtonTitle = itemView.findViewById(R.id.txtNativeAdButton);
            rlNativeItemRoot = itemView.findViewById(R.id.rlNativeItemRoot);
            rlMustViewHolder = itemView.findViewById(R.id.rlMustViewHolder);
        }

    }
}
