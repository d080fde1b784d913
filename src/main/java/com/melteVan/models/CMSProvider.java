/*
 * Keeps, per ad type, whether an ad is loaded and whether it is ready, and reports full-screen ad
 * events as local broadcasts on the action cmsIntentMain. Each broadcast carries the message and
 * the last action ID. Load and pause are empty hooks here, and showVideoReward only records the
 * action ID that later broadcasts carry.
 */
package com.melteVan.models;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;

// Base of the CMS's ad network providers.
public class CMSProvider {
    Context mContext;
    LocalBroadcastManager mManager;
    String actionID;
    SparseBooleanArray loadedForAdType = new SparseBooleanArray();
    SparseBooleanArray readyForAdType = new SparseBooleanArray();

    public CMSProvider(Context mContext){
        this.mContext = mContext;
    }

    public String getOptionValue(String optionID){
        // A key that was never stored gives an empty string.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(optionID, "");
    }

    public void load(Context mContext, int forAdType){
    }

    public void pause(Context mContext){
    }

    public void showVideoReward(Context mContext, String actionID){
        this.actionID = actionID;
    }

    public void setLoadedForAdType(int adType, boolean isLoaded){
        loadedForAdType.put(adType, isLoaded);
    }

    public boolean isLoadedForAdType(int adType){
        // SparseBooleanArray gives false for an ad type that was never set.
        return loadedForAdType.get(adType);
    }

    public void setIsReadyForAdType(int adType, boolean isReady){
        readyForAdType.put(adType, isReady);
    }

    public boolean isReadyForAdType(int adType){
        return readyForAdType.get(adType);
    }

    public void fullScreenADdisplayedForActionID(){
        sendMainMessage("fullScreenADdisplayed");
    }

    public void fullScreenADclosedForActionID(){
        sendMainMessage("fullScreenADclosed");
    }

    void sendMainMessage(String message){
        Intent intentMain = new Intent("cmsIntentMain");
        intentMain.putExtra("intentMainMessage", message);
        intentMain.putExtra("actionID", actionID);
        // mManager is not assigned in this class, so a subclass must set it before any message is
        // sent.
        mManager.sendBroadcast(intentMain);
    }
}
