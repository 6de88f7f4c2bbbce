/*
 * Runs a rating prompt screen whose texts, links and ad rules come from the "bless" preferences,
 * including a JSON config under "atmananda" that is read into AppConfig. onCreate reads those
 * values and counters, picks the prompt text, may show the rating bar and hide the decline button,
 * and preloads ads through AdManager when the AdRule limits allow. The button listeners then open
 * a store page or link, show an ad, or close the screen. The "thinking" preference acts as a
 * shared marker: it is reset to monitoringValue on create, on destroy and on each later resume,
 * and a link opened by the rate button sets it to walksMarker so onResume can tell where the user
 * came back from.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class encounters extends Activity
{
	Button rateButton;
	Button declineButton;
	AppConfig settings;
	/**
	 * Usage counters copied from the preference keys of the same name in onCreate. Of these, only
	 * geishaCount and vivaCount are later bumped in memory next to their stored values.
	 */
	long blogrollCount;
	long plumCount;
	long geishaCount;
	long greedyCount;
	long dentistryCount;
	long moldingCount;
	long vivaCount;
	long resumeCount;
	private InterstitialAd interstitialAd;
	
    /**
     * Filled in onCreate from "bless". filingsKey, loadsKey and weezerKey serve as AdManager
     * placement keys, the markers are compared with "thinking", and the prefixes start URIs.
     */
    String hourValue;
    String martyValue;
    String fallbackPrefix;
    String filingsKey;
    String chancellorMarker;
    String monitoringValue;
    String necessityValue;
    String walksMarker;
    String weezerKey;
    String reuseValue;
    String loadsKey;
    String assetPrefix;
    String greenhouseMarker;
    String intentPrefix;
    String inevitableType;
    String packageName;
    String supporterType;
    String placeholder;
    String bendValue;
    String ellisValue;
    
    String kontaktValue;   
    String navigateValue;
    String ninaValue;
    String kalimohanValue;
    int intentFlags;
	
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
		resumeCount = 0;
		settings    = new AppConfig();
		
		
		// Global settings
        prefs               = getSharedPreferences("bless", Context.MODE_PRIVATE);
        monitoringValue     = prefs.getString("monitoring","");
        filingsKey        	= prefs.getString("filings","");
        loadsKey         	= prefs.getString("loads","");
        greenhouseMarker    = prefs.getString("greenhouse","");
        chancellorMarker    = prefs.getString("chancellor","");
        walksMarker         = prefs.getString("walks","");
        weezerKey           = prefs.getString("weezer","");
        supporterType             = prefs.getString("supporter","");
        inevitableType          = prefs.getString("inevitable","");
        packageName          = prefs.getString("openbsd","");
        placeholder					= "";
        ninaValue                 = prefs.getString("nina","");
        kalimohanValue             = prefs.getString("kalimohan","");
        bendValue                = prefs.getString("bend","");
        kontaktValue           = prefs.getString("kontakt","");
        navigateValue              = prefs.getString("navigate","");
        reuseValue                 = prefs.getString("reuse","");
        martyValue				= prefs.getString("marty","");
        intentPrefix				= prefs.getString("airways","");
        fallbackPrefix				= prefs.getString("cancel","");
        assetPrefix				= prefs.getString("asset","");
        ellisValue                 = prefs.getString("ellis","");
        hourValue                = prefs.getString("hour","");
        necessityValue          = prefs.getString("necessity","");
        // The "nitin" value, or the "hour" string when "nitin" is absent, must be a whole number,
        // or onCreate throws NumberFormatException here.
        intentFlags          = Integer.parseInt(prefs.getString("nitin",hourValue));        
        // Starting from the default marker means a later onResume that finds "thinking" unchanged
        // is accepted by its third clause, provided monitoringValue differs from chancellorMarker.
        getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking",monitoringValue).apply();
        
        
        // Get settings
		
        Gson gson = new Gson();
		String json = prefs.getString("atmananda", "");
		AppConfig loadedSettings = gson.fromJson(json,AppConfig.class);
		// The counters are read once here. The checks that need "geisha" at the moment of the
		// check read it from prefs again instead of using geishaCount.
		moldingCount = prefs.getLong("molding", 0);
		plumCount = prefs.getLong("plum", 0);
		blogrollCount = prefs.getLong("blogroll", 0);
		dentistryCount = prefs.getLong("dentistry",0);
		greedyCount = prefs.getLong("greedy",0);
		geishaCount = prefs.getLong("geisha",0);
		vivaCount = prefs.getLong("viva",0);
		
		// Set interface
        setContentView(R.layout.towing);
        
        rateButton = findViewById(R.id.households);
        rateButton.setText(prefs.getString("held",""));
        declineButton = findViewById(R.id.rake);
        declineButton.setText(prefs.getString("scores",""));
        rateButton.setOnClickListener(new RateListener(this));
        declineButton.setOnClickListener(new DeclineListener(this));
        
        // Bind button with listener
        Button finishButton                     = findViewById(R.id.europe);
        finishButton.setOnClickListener(new FinishListener(this));
        RatingBar ratingBar						= findViewById(R.id.peter);
        // Hidden by default; only the "yahoo" branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
		
        // An empty rule leaves every limit in AdRule at 0.
        if(loadedSettings.vinesh31 == null)
        {
        	loadedSettings.vinesh31 = "";
        }
        // AdManager is set up before the impression, click and shouldShowAd checks and the ad
        // loads below use it.
        AdManager.init(this);
        // The vinesh31 rule drives the filingsKey placement. Its limits gate
        // interstitialSatisfied, and its network, unit and waitMillis feed the load near the end
        // of onCreate.
        AdRule interstitialConfig = new AdRule(loadedSettings.vinesh31);
        // Every check must hold: usage under filingsKey is below both limits, "geisha" is still 0,
        // "marianne" is set, and AdManager.shouldShowAd accepts the rule's delay and count values.
        boolean interstitialSatisfied = (AdManager.getImpressionCount(this,filingsKey) < interstitialConfig.impressionLimit && AdManager.getClickCount(this,filingsKey) < interstitialConfig.clickLimit && prefs.getLong("geisha",0) < 1 && prefs.getBoolean("marianne", false) && AdManager.shouldShowAd(this,filingsKey,interstitialConfig.skipCount,interstitialConfig.interval,interstitialConfig.drawLimit));
        
        // Adjust elements
        if(AdManager.getImpressionCount(this,weezerKey) != 0 || interstitialSatisfied || geishaCount > 0 || vivaCount > 4)
        {
        	((TextView) findViewById(R.id.regina)).setText(prefs.getString("oliver",""));
        }
        else
        {
        	((TextView) findViewById(R.id.regina)).setText(prefs.getString("yahoo",""));
        	
        	// Reached only when weezerKey has no impressions, interstitialSatisfied is false,
        	// geishaCount is 0 and vivaCount is at most 4.
        	ratingBar.setVisibility(View.VISIBLE);
        	
        	Gson gson2 = new Gson();
            String json2 = prefs.getString("atmananda", "");
            // Parsed again from the same stored JSON, so it holds the same values as
            // loadedSettings.
            AppConfig settings2 = gson2.fromJson(json2,AppConfig.class);
            if(settings2.vinesh32 == null)
            {
            	settings2.vinesh32 = "";
            }
            new AdRule(settings2.vinesh32);
	        // Because && binds tighter than ||, this reads (A && B && C) || (D && E). Example:
	        // with dentistry plus blogroll at 16 and molding plus plum at 2, the second group
	        // alone hides the decline button. With 15 and 2 it falls back to the first group,
	        // which also needs molding plus plum above playhouse and radius equal to
	        // necessityValue.
	        if(((!prefs.getBoolean("marianne", false) || AdManager.getImpressionCount(this,weezerKey) == 0) && (moldingCount + plumCount) > settings2.playhouse && settings2.radius.equals(necessityValue)) || (dentistryCount + blogrollCount) > 15 && (moldingCount + plumCount) > 1)
        	{
        		// Hides the decline button, so the rate button and the finish button are the only
        		// ones left.
        		Button hiddenButton                     = findViewById(R.id.rake);
        		hiddenButton.setVisibility(View.GONE);
            
        		Button centredButton                     = findViewById(R.id.households);
        		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)centredButton.getLayoutParams();
        		// A value of 0 removes the right alignment and RelativeLayout.TRUE centers
        		// the remaining button.
        		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        		centredButton.setLayoutParams(params);
            
        		// Each time the decline button is hidden, the stored "viva" goes up by one. From
        		// the next onCreate, a value above 4 sends the screen to the "oliver" branch, so
        		// this block stops running.
        		editor							= prefs.edit();
        		editor.putLong("viva", prefs.getLong("viva", 0)+1);
        		editor.apply();
        		prefs			                = getSharedPreferences("bless", Context.MODE_PRIVATE);
        		
        		// The in-memory copy is kept in step so that RateListener, which reads vivaCount,
        		// sees this increment in the same session.
        		vivaCount++;
        	}
        }
        
        // Set labels
        ((TextView) findViewById(R.id.matched)).setText(prefs.getString("balls",""));
        ((TextView) findViewById(R.id.ascii)).setText(prefs.getString("maestro",""));
		
		// The filingsKey load here and the loadsKey load below can both run in one onCreate, with
		// filingsKey first.
		if(interstitialSatisfied)
    	{
    		AdManager.setAdNetwork(interstitialConfig.network);
	        AdManager.loadAdWithCallback(interstitialConfig.adUnit, this, interstitialConfig.waitMillis,filingsKey);
    	}
		
		if(loadedSettings.vinesh32 == null)
        {
        	loadedSettings.vinesh32 = "";
        }
		// The vinesh32 rule drives the loadsKey placement. onResume and DeclineListener build the
		// same rule again from the stored JSON.
		AdRule adConfig = new AdRule(loadedSettings.vinesh32);
        // Same gate as the interstitial check, but keyed by loadsKey and without the shouldShowAd
        // check.
        boolean adSatisfied = (AdManager.getImpressionCount(this,loadsKey) < adConfig.impressionLimit && AdManager.getClickCount(this,loadsKey) < adConfig.clickLimit && prefs.getLong("geisha",0) < 1 && prefs.getBoolean("marianne", false));
        
    	if(adSatisfied)
    	{
	        AdManager.setAdNetwork(adConfig.network);
	        // DeclineListener later calls AdManager.showAd for loadsKey, after rechecking these
	        // limits plus shouldShowAd.
	        AdManager.loadAdForPlacement(adConfig.adUnit, this,loadsKey);
    	}
	}
	
	@Override
	protected void onDestroy()
	{
		// Resets the marker so that a value written by this screen, such as walksMarker, is not
		// left behind after it is gone.
		getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking",monitoringValue).apply();
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
			
		// resumeCount is zeroed in onCreate, so the onResume that follows onCreate makes it 1 and
		// is skipped. Checks run from the second resume, when the user comes back to the screen.
		resumeCount++;
		if(resumeCount > 1)
		{
		    // The user counts as coming back from the expected place when "thinking" holds
		    // greenhouseMarker, or holds chancellorMarker while AdManager.currentPlacement equals filingsKey,
		    // or still holds the default marker. A link opened from the screen writes walksMarker,
		    // so returning from it closes the screen unless walksMarker equals one of the accepted
		    // values.
		    boolean isBackFromSplash = (resumeCount > 1);
		    isBackFromSplash = isBackFromSplash && getSharedPreferences("bless", Context.MODE_PRIVATE).getString("thinking","").equals(greenhouseMarker);
		    isBackFromSplash = isBackFromSplash || (getSharedPreferences("bless", Context.MODE_PRIVATE).getString("thinking","").equals(chancellorMarker) && filingsKey.equals(AdManager.currentPlacement));
		    isBackFromSplash = isBackFromSplash || (!getSharedPreferences("bless", Context.MODE_PRIVATE).getString("thinking","").equals(chancellorMarker) && getSharedPreferences("bless", Context.MODE_PRIVATE).getString("thinking","").equals(monitoringValue));
		    
		    // When the return is accepted, the loadsKey ad is prepared again from the vinesh32
		    // rule, using the same limits as adSatisfied in onCreate, ahead of a later
		    // DeclineListener showAd.
		    if(isBackFromSplash)
	        {
	            Gson gson = new Gson();
	            String json = prefs.getString("atmananda", "");
	            AppConfig settings = gson.fromJson(json,AppConfig.class);
	            if(settings.vinesh32 == null)
	            {
	            	settings.vinesh32 = "";
	            }
	            AdRule interstitialConfig = new AdRule(settings.vinesh32);
	            if(AdManager.getImpressionCount(this,loadsKey) < interstitialConfig.impressionLimit && AdManager.getClickCount(this,loadsKey) < interstitialConfig.clickLimit && prefs.getLong("geisha",0) < 1 && prefs.getBoolean("marianne", false))
		        {
	                if(AdManager.isAdReady(this))
	                {
	                	// When AdManager.isAdReady is true, the ad is requested only if AdManager.preloadPlacement differs from
	                	// loadsKey.
	                	if(!AdManager.preloadPlacement.equals(loadsKey))
	                	{
	                		// An ad that is ready for another placement is destroyed before the
	                		// loadsKey request replaces it.
	                		AdManager.destroyAds(this);
	                		AdManager.setAdNetwork(interstitialConfig.network);
	                    	AdManager.loadAdForPlacement(interstitialConfig.adUnit, this, loadsKey);
	                	}
	                }
	                else
	                {
	                	AdManager.setAdNetwork(interstitialConfig.network);
	                	AdManager.loadAdForPlacement(interstitialConfig.adUnit, this, loadsKey);
	                }
		        }
	        }
		    
		    // Both branches write monitoringValue back, so each later resume is judged only on
		    // what was written since this one. Example: after a walksMarker link the screen
		    // closes, while a resume with nothing written in between keeps it open.
		    if(!isBackFromSplash)
		    {
		    	getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking",monitoringValue).apply();
		    	finish();
		    }
		    else
		    {
		    	getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking",monitoringValue).apply();
		    }
		}
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  
	{
	    // Every result, whatever its request code, is handed to AdManager.
	    AdManager.handleActivityResult(requestCode, resultCode, data);
	}
	
	class RateListener implements View.OnClickListener
	{
		final encounters activity;
		RateListener(encounters activity)
		{
		    this.activity = activity;
		}
		/**
		 * These run once, when onCreate creates the listener, so every click uses the config as it
		 * was stored at that time. prefs here is the field of the enclosing activity.
		 */
		Gson gson2 = new Gson();
        String json2 = prefs.getString("atmananda", "");
        AppConfig settings = gson2.fromJson(json2,AppConfig.class);
		@Override
		public void onClick(View v)
		{
			// Example: after the decline button has been hidden five times, vivaCount is 5 and a
			// click takes the else branch, even with geishaCount at 0.
			boolean autoclick = (AdManager.getImpressionCount(activity,weezerKey) == 0 && activity.geishaCount < 1 && activity.vivaCount < 5);
			
			if(autoclick)
	        {
				try
				{
					// "geisha" is incremented only if openStorePage starts an activity without throwing. A
					// missing handler, including one for the fallback link, closes the screen
					// instead.
					openStorePage(activity, activity.getPackageName());
					// Once "geisha" is 1 or more, every ad check in this class that requires
					// geisha < 1 fails, and the next onCreate takes the "oliver" branch.
					activity.editor = activity.prefs.edit();
					activity.editor.putLong("geisha", 1 + activity.prefs.getLong("geisha", 0));
					activity.editor.apply();
					prefs = getSharedPreferences("bless", Context.MODE_PRIVATE);
					activity.geishaCount = activity.geishaCount + 1;
				}
				catch(ActivityNotFoundException e)
				{
					activity.finish();
				}
	        }
			else
			{
				// Because && binds tighter than ||, the link opens when the lowercased billiard
				// equals inevitableType, or equals supporterType while molding plus plum is even.
				// Example: with a sum of 3, only the inevitableType match opens it.
				Boolean openLink = ((activity.moldingCount + activity.plumCount) % 2) == 0 && settings.billiard.toLowerCase().equals(supporterType) || settings.billiard.toLowerCase().equals(inevitableType);
				
				
				if(openLink)
				{
					// The URI is assetPrefix followed by the "milano" value, and the flags come
					// from intentFlags, which onCreate parsed.
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(assetPrefix + activity.prefs.getString("milano","")));
					intent.addFlags(intentFlags);
					
					try
					{
						// The marker is written before startActivity so that it is in place when
						// onResume runs on return. If no handler exists, the screen closes
						// instead.
						getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking",walksMarker).apply();
						activity.startActivity(intent);
					}
					catch(ActivityNotFoundException e)
					{
						activity.finish();
					}
				}
				else
				{
					// This path writes no marker, so on return onResume judges whatever "thinking"
					// already holds.
					activity.startActivity(new Intent(activity, solely.class));
				}
			}
		}
	}
	
	class DeclineListener implements View.OnClickListener
	{
		final encounters activity;
		DeclineListener(encounters activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
		    // Unlike RateListener, this listener rereads the JSON on every click.
		    Gson gson = new Gson();
	        String json = prefs.getString("atmananda", "");
	        AppConfig settings = gson.fromJson(json,AppConfig.class);
	        if(settings.vinesh32 == null)
	        {
	        	settings.vinesh32 = "";
	        }
	        // Uses the vinesh32 rule, the same rule behind the loadsKey loads in onCreate and
	        // onResume.
	        AdRule adConfig = new AdRule(settings.vinesh32);
	        // The screen closes whenever any check fails, or when AdManager.isAdReady is false.
	        if(AdManager.getImpressionCount(activity,loadsKey) < adConfig.impressionLimit && AdManager.getClickCount(activity,loadsKey) < adConfig.clickLimit && prefs.getLong("geisha",0) < 1 && prefs.getBoolean("marianne", false) && AdManager.shouldShowAd(activity,loadsKey,adConfig.skipCount,adConfig.interval,adConfig.drawLimit))
	        {
	            if(AdManager.isAdReady(activity))
	            {
	            	// Passes the rule's waitMillis and loadsKey; this branch does not call finish.
	            	AdManager.showAd(activity, adConfig.waitMillis,loadsKey); 
	            }
	            else
	            {
	            	activity.finish();
	            }
	        }
	        else
	        {
	        	activity.finish();
	        }
		}
	}
	
	class FinishListener implements View.OnClickListener
	{
		final encounters activity;
		FinishListener(encounters activity)
		{
		    this.activity = activity;
		}
	
		@Override
		public void onClick(View v)
		{
		    activity.finish();
		}
	}
	
	/**
	 * Builds intentPrefix plus the given package name, then looks for a handler whose app package
	 * equals the packageName field read from "openbsd", not the parameter. The first match is
	 * started directly. With no match, including an empty list, the fallbackPrefix link for the
	 * parameter is opened. An ActivityNotFoundException from either start reaches the caller, and
	 * RateListener catches it.
	 */
	public void openStorePage(Context context,String packageName)
	{
        // See if it is available
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(intentPrefix + packageName));
		
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list        = packageManager.queryIntentActivities(intent, 0);
		boolean foundIt            = false;
		for(ResolveInfo found:list)
		{
			if(found.activityInfo.applicationInfo.packageName.equals(this.packageName))
			{
		        foundIt = true;
		        
		        // Display it, if it is available
		        ActivityInfo activity  = found.activityInfo;
	            ComponentName component = new ComponentName(activity.applicationInfo.packageName,activity.name);
		        // These flags start the handler in a new task, reset that task if it is brought to
		        // the front, and clear any activities above the handler there.
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.setComponent(component);
		        context.startActivity(intent);
		        break;
			}
		}
		
		// Otherwise open the fallback link
		if(!foundIt)
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(fallbackPrefix + packageName)));
		}
	}
}
