/*
 * Static holder for two Fyber requests, a rewarded video and an offer wall. load() always sends
 * the offer wall request and sends the video request only for non-premium players. Each request
 * reports to its own callback, which stores the returned Intent or resets it to null. Callers read
 * the latest result through getVideoIntent() and getOfferWallIntent(), which return null until a
 * request has answered with an ad and again after an empty or failed answer.
 */
package com.prinovan.world;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

public class VideoAds {
    private static String tag="Video Ads";
    private static   Intent videoIntent=null;
    private static Intent offerWallIntent=null;

    public static void load(Activity activity, boolean premium){
        Context context=activity;
        if(!premium){
            Log.e(tag, "Loading video ad");
            RewardedVideoRequester.create(videoCallback).request(context);
        }
        // The offer wall is requested for premium players too, so they can still open it.
        OfferWallRequester.create(offerWallCallback).request(context);
    }

     /**
      * Any answer replaces the stored video Intent, so a failed or empty request undoes an earlier
      * successful one.
      */
     static    RequestCallback videoCallback = new RequestCallback () {
        @Override
        public void onAdAvailable(Intent intent) {
            videoIntent=intent;
            Log.d(tag, "Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            videoIntent=null;
            Log.d(tag, "No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            videoIntent=null;
            Log.d(tag, "Something went wrong with the request: " + requestError.getDescription());
        }
    };

    static    RequestCallback offerWallCallback = new RequestCallback () {
        @Override
        public void onAdAvailable(Intent intent) {
            offerWallIntent=intent;
            Log.d(tag, "Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            offerWallIntent=null;
            Log.d(tag, "No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            offerWallIntent=null;
            Log.d(tag, "Something went wrong with the request: " + requestError.getDescription());
        }
    };

    /**
     * Returns the Intent from the latest video response. A premium load() sends no video request,
     * so whatever an earlier non-premium call left here stays in place.
     */
    public static Intent getVideoIntent(){
        return videoIntent;
    }

    public static Intent getOfferWallIntent(){
        return offerWallIntent;
    }
}
