/*
 * Wraps an ad's JSON object and reads each field on demand with opt getters, so a missing key
 * gives an empty string instead of an exception. A registered view opens the ad's link with
 * ACTION_VIEW on click.
 */
package com.melteVan.models;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

// One native ad of the CMS, read from its JSON object.
public class CMSAd {

    JSONObject adJSON;

    public CMSAd(JSONObject adJSON) {
        this.adJSON = adJSON;
    }

    public String getName() {
        return adJSON.optString("name");
    }

    public String getButtonTitle() {
        return adJSON.optString("buttonTitle");
    }

    public String getPictureLink(String type) {
        // Unlike the other getters, a missing key here gives null.
        return adJSON.optString(type, null);
    }

    public void registerViewForInteraction(final Activity context, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adJSON.optString("link"))));
            }
        });
    }

    public View mustIncludeView(Activity context) {
        return null;
    }
}
