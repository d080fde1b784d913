/*
 * Wraps the Vungle SDK as a rewarded-video provider for ad type 3, reporting readiness and rewards
 * through local broadcasts. load reads the app ID from option "152", initializes the SDK and
 * attaches the listener. SDK callbacks then update readiness and broadcast an "intentVungle"
 * status, which this provider's own receiver reads back. A qualifying view sends "reward" on
 * "cmsIntentMain". showVideoReward resumes the SDK and plays the ad, and pause forwards to it.
 */
package com.melteVan.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class CMSVungleProvider extends CMSProvider{
    final VunglePub vunglePub = VunglePub.getInstance();
    private final EventListener vungleListener = new EventListener(){

        @Override
        public void onVideoView(boolean isokForReward, int amountViewed, int amountSeenConst){
            // The reward message goes out only when the SDK reports the view as eligible;
            // otherwise nothing is broadcast.
            if(isokForReward){
                Intent intentR=new Intent("cmsIntentMain");
                intentR.putExtra("intentMainMessage", "reward");
                mManager.sendBroadcast(intentR);

            }
        }

        @Override
        public void onAdStart() {
            // Called before playing an ad
            fullScreenADdisplayedForActionID();
        }

        @Override
        public void onAdEnd(boolean wasSuccessfulView) {
            // Called when the user leaves the ad and control is returned to your application
            fullScreenADclosedForActionID();
            if(vunglePub!=null){
                vunglePub.onResume();
            }
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable){
            // intentReady is created in the same branch of load that attaches this listener, so it
            // exists here. Its "vungleStatus" extra is overwritten on every callback.
            intentReady.putExtra("vungleStatus", isAdPlayable);
            setIsReadyForAdType(3, isAdPlayable);
            mManager.sendBroadcast(intentReady);

        }
        @Override
        public void onAdUnavailable(String reason){
            intentReady.putExtra("vungleStatus", false);
            setIsReadyForAdType(3, false);
            mManager.sendBroadcast(intentReady);

        }

    };
    /**
     * Missing extras default to ad type 0 and status false.
     */
    private BroadcastReceiver mVungleBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            if (intent != null) {
                setIsReadyForAdType(intent.getIntExtra("vungleAdType", 0), intent.getBooleanExtra("vungleStatus", false));
            }
        }
    };
    /**
     * One reused intent, always tagged with ad type 3.
     */
    Intent  intentReady;
    public CMSVungleProvider(Context mContext){
        super(mContext);
    }


    @Override
    public void  load(Context mContext, int forAdType){
        super.load(mContext,forAdType);
        // With no app ID, type 3 is marked not ready and neither the receiver nor the SDK is set
        // up.
        if(getOptionValue("152").length()==0){
            setIsReadyForAdType(3, false);
            return;
        }
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mVungleBroadcastReceiver, new IntentFilter("intentVungle"));
        mManager = LocalBroadcastManager.getInstance(mContext);
        if(forAdType==3) {
            intentReady = new Intent("intentVungle");
            intentReady.putExtra("vungleAdType", 3);
            vunglePub.init(mContext, getOptionValue("152"));
            vunglePub.setEventListeners(vungleListener);
        }
        // Any ad type reaching here is marked loaded, though only type 3 initializes the SDK.
        setLoadedForAdType(forAdType, true);

    }

    @Override
    public void pause(Context mContext){
        super.pause(mContext);
        vunglePub.onPause();
    }
    @Override
    public void showVideoReward(Context mContext, String actionID){
        super.showVideoReward(mContext,actionID);

        if(getOptionValue("152").length()==0){
            return;
        }
        vunglePub.onResume();
        if(mContext!=null){
            try{
                vunglePub.playAd();
            }catch (Exception ex){
                // A failed play marks type 3 not ready until onAdPlayableChanged reports
                // otherwise.
                setIsReadyForAdType(3, false);
            }
        }
    }


}
