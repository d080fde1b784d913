/*
 * Reads a JSON array of native ads from a raw resource, wraps each element as a CMSAd, and shows
 * them through NativeAdAdapter in a RecyclerView that is the whole content view. It then creates
 * the rewarded-video provider, loads ad type 3, and forwards onPause to it.
 */
package com.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.meldeto.NativeAdAdapter;
import com.melteVan.models.CMSAd;
import com.melteVan.models.CMSVungleProvider;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends Activity {

    CMSVungleProvider vungleProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CMSAd> listOfNativeAds = new ArrayList<CMSAd>();
        try {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // resource as one string.
            JSONArray nativeAds = new JSONArray(new Scanner(getResources().openRawResource(R.raw.native_ads)).useDelimiter("\\A").next());
            for (int i = 0; i < nativeAds.length(); i++) {
                listOfNativeAds.add(new CMSAd(nativeAds.getJSONObject(i)));
            }
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        RecyclerView rvNativeAds = new RecyclerView(this);
        rvNativeAds.setAdapter(new NativeAdAdapter(this, listOfNativeAds));
        setContentView(rvNativeAds);
        vungleProvider = new CMSVungleProvider(this);
        vungleProvider.load(this, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        vungleProvider.pause(this);
    }
}
