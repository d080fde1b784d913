/*
 * Runs MainActivity under Robolectric and checks the ad cards it renders, how NativeAdAdapter
 * rebinds a holder, and the rewarded-video flow. Each launch first stores a Vungle app ID under
 * preference key 152, so the provider built in onCreate reads it.
 */
package com.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldeto.NativeAdAdapter;
import com.melteVan.models.CMSAd;
import com.melteVan.models.CMSProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Context app = RuntimeEnvironment.getApplication();

    MainActivity launchWithVungleAppId(String appId) {
        // commit() writes synchronously, so the value is in place before setupActivity runs
        // onCreate; idling the main looper then runs any work that onCreate posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("152", appId).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowMainLooper().idle();
        return activity;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOneCardPerNativeAd() throws Exception {
        MainActivity activity = launchWithVungleAppId("");
        View card = activity.findViewById(R.id.rlNativeItemRoot);
        // Two children means the raw resource holds exactly two ads, since the stub RecyclerView
        // adds one view per item.
        assertEquals(2, ((RecyclerView) card.getParent()).getChildCount());
        // The first ad's longer name is expected to end in an ellipsis, while the forty-character
        // name below must come back unchanged.
        assertEquals("Ocean Waves Live Wallpaper with Drifting...", text(card, R.id.txtNativeAdTitle));
        assertEquals("Install", text(card, R.id.txtNativeAdButton));
        assertTrue(UIApplication.nativeItemWidth > 0 && UIApplication.nativeItemHeight > 0);
        // Layout has run by now, so the card's laid-out size must equal the values UIApplication
        // stored.
        assertEquals(UIApplication.nativeItemWidth, card.getWidth());
        assertEquals(UIApplication.nativeItemHeight, card.getHeight());
        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.lwp.ocean", opened.getDataString());

        String fortyCharacters = "Snowfall Live Wallpaper with Pine Forest";
        ArrayList<CMSAd> ads = new ArrayList<CMSAd>();
        ads.add(new CMSAd(new JSONObject().put("name", fortyCharacters)) {
            @Override
            public View mustIncludeView(Activity context) {
                return new View(context);
            }
        });
        ads.add(new CMSAd(new JSONObject().put("name", "")));
        RecyclerView.Adapter adapter = new NativeAdAdapter(activity, ads);
        // A null parent is passed, so the adapter must create the card without one.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(null, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(fortyCharacters, text(holder.itemView, R.id.txtNativeAdTitle));
        // Rebinding the same holder to the second ad must reset the title and clear the view the
        // first ad added through mustIncludeView, so nothing from the earlier bind stays.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.txtNativeAdTitle));
        assertEquals(0, ((ViewGroup) holder.itemView.findViewById(R.id.rlMustViewHolder)).getChildCount());
    }

    @Test
    public void rewardedVideoPlaysOnlyWithVungleAppId() {
        // The receiver is registered before either launch, so the list collects every message from
        // both providers.
        final ArrayList<String> mainMessages = new ArrayList<String>();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mainMessages.add(intent.getStringExtra("intentMainMessage") + " " + intent.getStringExtra("actionID"));
            }
        }, new IntentFilter("cmsIntentMain"));
        CMSProvider provider = launchWithVungleAppId("").vungleProvider;
        provider.showVideoReward(app, "unlock");
        shadowMainLooper().idle();
        // Without an app ID the provider is neither loaded nor ready, and showVideoReward must
        // broadcast nothing.
        assertFalse(provider.isReadyForAdType(3) || provider.isLoadedForAdType(3));
        assertTrue(mainMessages.isEmpty());

        provider = launchWithVungleAppId("vungleAppId").vungleProvider;
        assertTrue(provider.isReadyForAdType(3) && provider.isLoadedForAdType(3));
        provider.showVideoReward(app, "unlock");
        shadowMainLooper().idle();
        // The expected order is displayed, reward, closed, and the reward message carries no
        // action ID.
        assertEquals("[fullScreenADdisplayed unlock, reward null, fullScreenADclosed unlock]", mainMessages.toString());

        // A local intentVungle broadcast reporting status false for type 3 must clear the ready
        // flag.
        manager.sendBroadcast(new Intent("intentVungle").putExtra("vungleAdType", 3).putExtra("vungleStatus", false));
        shadowMainLooper().idle();
        assertFalse(provider.isReadyForAdType(3));
    }
}
