/*
 * Wraps one Fyber interstitial provider behind a small provider interface so the game can preload
 * and show interstitials. The constructor fills a one-slot pool with a FyberProvider, calls
 * prepare() on it, which sends the first request, and copies it into activeProviders. Each request
 * runs on the UI thread and reports to the shared callback, which stores the returned ad Intent in
 * adIntent or clears it. show() launches that Intent only when it is non-null, and preload() sends
 * a fresh request through fallback().
 */
package com.prinovan.world;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

public class AdsController {
    public int adsShown;
    private int providerIndex;
    private String tag = "AdsController";

    private AdProvider[] activeProviders;
    private AdProvider[] providerPool;
    private boolean debug = false;
    private int attempts;
    private int retryLimit = 4;
    private Activity activity;
    private String admobId,chartboostId,chartboostSignature,facebookAppId,startAppId;
    private Intent adIntent=null;

    /**
     * Every request from FyberProvider reports here, and each outcome overwrites adIntent, so only
     * the latest response decides what show() can launch.
     */
    RequestCallback callback = new RequestCallback () {
        @Override
        public void onAdAvailable(Intent intent) {
            adIntent=intent;
            Log.d(tag,"Interstital  is available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            adIntent=null;
            Log.d(tag,"No ad available:"+adFormat.toString());
        }

        @Override
        public void onRequestError(RequestError requestError) {
            adIntent=null;
            Log.d(tag,"Something went wrong with the request: " + requestError.getDescription());
        }
    };

    private class FyberProvider extends AdProvider{
        @Override
        public void prepare(){
            super.prepare();
            Log.e(tag,"Requesting fyber");

            requestFyber();
        }

        @Override
        public void show(){
            Log.e(tag,"Loading AdMob:"+(adIntent==null?"NULL":"Loaded"));
            // The null check and the launch both run inside the UI-thread task, so they see
            // adIntent as it is when the task runs, which can differ from the value logged just
            // above.
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    if(adIntent!=null) activity.startActivityForResult(adIntent, 12314);
                }
            });
        }

        @Override
        public void fallback(){
            requestFyber();
        }

        public void requestFyber(){
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    InterstitialRequester.create(callback).request(activity);
                }
            });

        }
    }


    public enum LoadOrder {
        SEQUENCE,
        FALLBACK
    }

    private LoadOrder loadOrder=LoadOrder.SEQUENCE;


    private abstract class AdProvider{
        public void prepare(){ }
        public abstract void show();
        public void fallback(){
            // The base version hands the call to the provider at providerIndex; FyberProvider
            // overrides it, so the only provider created here never takes this path.
            activeProviders[providerIndex].fallback();
        }
    }

    public AdsController(Activity activity){
        admobId=activity.getString(R.string.admob_id);
        chartboostId=activity.getString(R.string.chartboost_id);
        chartboostSignature=activity.getString(R.string.chartboost_signature);
        facebookAppId=activity.getString(R.string.facebook_app_id);
        startAppId=activity.getString(R.string.startapp_id);
        this.activity=activity;

        activeProviders=new  AdProvider[1];
        providerPool=new  AdProvider[1];

        providerPool[0]=new FyberProvider();
        // prepare() runs before the provider is placed in activeProviders, so the first request
        // has already been sent when the constructor returns.
        for(int i=0;i<activeProviders.length;i++){  providerPool[i].prepare(); activeProviders[i]=providerPool[i] ; }
        if(debug){}
    }


    public void showAd(boolean premium){
        // Premium players get no interstitial, and adsShown stays unchanged.
        if(premium) return;
        attempts=0;
        activeProviders[0].show();
        // adsShown counts calls that reached show(), not ads actually launched, because show()
        // launches nothing while adIntent is null.
        adsShown++;
    }

    public void preload(boolean premium){
        if(premium) return;
       // This sends a fresh request, and its answer replaces whatever adIntent the previous
       // request left.
       activeProviders[0].fallback();
    }

}
