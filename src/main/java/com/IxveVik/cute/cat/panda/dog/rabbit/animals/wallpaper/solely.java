/*
 * Builds a screen of eight image links and a share action, with every caption, link key and URL
 * prefix taken from the "bless" preferences. onCreate reads the preferences into fields, fills the
 * captions and wires each image to openStorePage. openStorePage joins a prefix with the key's
 * value and hands the link to an activity in targetPackage, or to a fallback URL. onCreate then
 * parses a JSON config from "atmananda" into an AdRule whose limits decide whether AdManager loads
 * an ad. Activity results go back to AdManager.
 */
package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Shows eight image links whose labels and targets come from the "bless" preferences, and may run
 * AdManager's flow once on creation when its conditions hold.
 */
public class solely extends Activity {
	
	  /**
	   * Has the same effect as the provincial button's listener. The public void method taking a
	   * View is the form Android needs for a method named in a layout's onClick attribute.
	   */
	  public void exits(View view){ 
			solely.this.finish();
	}
	
	
	 /**
	  * Unlike the fields below, the eight link keys are read from prefs inside the click
	  * listeners, so they reflect the stored value at tap time.
	  */
	 SharedPreferences prefs;	
	    SharedPreferences.Editor editor;
	    /**
	     * viewUriPrefix, shareUrlPrefix, targetPackage and shareType feed openStorePage and the
	     * share menu. empty is the default for every string lookup, so a missing key yields "" and
	     * not null.
	     */
	    String skypeValue,viewUriPrefix,shareUrlPrefix,assetValue,ellisValue,empty,targetPackage,shareType,dhruvValue ,savedBurst;	
		   
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.assisted);
			
		
			findViewById(R.id.provincial).setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            finish();
		        }
		    });
			
			// Every value below is read once here, so later changes to
			// these preferences only show after the activity is created again.
			prefs   = getSharedPreferences("bless", Context.MODE_PRIVATE);
	    	empty 	    = "";
	    	// Whatever "burst" holds, "" when absent, is copied to "thinking".
	    	savedBurst 	= prefs.getString("burst", 	empty);
	    	skypeValue 	= prefs.getString("skype", 	empty);
	    	viewUriPrefix 		= prefs.getString("airways", 	empty);
	    	shareUrlPrefix 		= prefs.getString("cancel", 	empty);
	    	assetValue 	= prefs.getString("asset", 	empty);
	    	ellisValue 	= prefs.getString("ellis",  empty);
	    	targetPackage 		= prefs.getString("openbsd", 	empty);
	    	shareType 	= prefs.getString("paramesh", 	empty);
	    	dhruvValue 		= prefs.getString("dhruv", 	empty);
	    	// apply() writes the copy to disk in the background. The new value is visible to reads
	    	// of "bless" in this process at once.
	    	getSharedPreferences("bless", Context.MODE_PRIVATE).edit().putString("thinking", savedBurst).apply();
	    	
	    	((TextView) findViewById(R.id.jeeves)).setText(prefs.getString("trail", empty));
			((TextView) findViewById(R.id.borland)).setText(prefs.getString("hughes", empty));
			
			// Each of the eight images calls openStorePage with its own preference key, while all eight
			// captions reuse the same "laden" text.
			ImageView imagetext1 = findViewById(R.id.chinmayananda);  
		    ((TextView) findViewById(R.id.proof)).setText(prefs.getString("laden", empty));
			// The key "abhinav" is looked up on each tap, and its value becomes the end of the
			// view URI.
			imagetext1.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("abhinav",empty));
				}
			});
			
			((TextView) findViewById(R.id.willie)).setText(prefs.getString("badminton", empty));
			ImageView imagetext2 = findViewById(R.id.pinball);  
			 ((TextView) findViewById(R.id.grazing)).setText(prefs.getString("laden", empty));
			
			imagetext2.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("text",empty));
				}
			});
			
			((TextView) findViewById(R.id.trousers)).setText(prefs.getString("yachts", empty));
			ImageView imagetext3 = findViewById(R.id.team);  
			((TextView) findViewById(R.id.tuner)).setText(prefs.getString("laden", empty));
			
			imagetext3.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("loses",empty));
				}
			});
			
			((TextView) findViewById(R.id.buff)).setText(prefs.getString("tomatoes", empty));
			ImageView imagetext4 = findViewById(R.id.bowl);  
			((TextView) findViewById(R.id.kartikeya)).setText(prefs.getString("laden", empty));
			
			imagetext4.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("postscript",empty));
				}
			});
			
			((TextView) findViewById(R.id.firefox)).setText(prefs.getString("basketball", empty));
			ImageView imagetext5 = findViewById(R.id.francais);  
			((TextView) findViewById(R.id.aest)).setText(prefs.getString("laden", empty));
			
			imagetext5.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("englewood",empty));
				}
			});
			
			((TextView) findViewById(R.id.dummies)).setText(prefs.getString("abduljaleel", empty));
			ImageView imagetext6 = findViewById(R.id.myocardial);  
			((TextView) findViewById(R.id.essays)).setText(prefs.getString("laden", empty));
			
			imagetext6.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("comedy",empty));
				}
			});
			
			((TextView) findViewById(R.id.kingston)).setText(prefs.getString("traveler", empty));
			ImageView imagetext7 = findViewById(R.id.siddharth);  
			((TextView) findViewById(R.id.stitch)).setText(prefs.getString("laden", empty));
			
			imagetext7.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("available",empty));
				}
			});
			
			
			((TextView) findViewById(R.id.husnain)).setText(prefs.getString("soviet", empty));
			ImageView imagetext8 = findViewById(R.id.andale);  
			((TextView) findViewById(R.id.ballistic)).setText(prefs.getString("laden", empty));
			
			imagetext8.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					openStorePage(solely.this,prefs.getString("permit",empty));
				}
			});
			
			
			// The black background is set in code, so it replaces any background the layout gives
			// mainLL.
			RelativeLayout layout = findViewById(R.id.mainLL);
			layout.setBackgroundColor(Color.BLACK);
			
			Gson gson = new Gson();
			// The JSON in "atmananda" maps onto AppConfig by field name, and only vinesh41 is used
			// below.
			AppConfig config = gson.fromJson(prefs.getString("atmananda", empty), AppConfig.class);
	    	
	    	// A missing vinesh41 becomes an empty string so AdRule is never built from null.
	    	if(config.vinesh41 == null) config.vinesh41 = "";
	    	
	    		AdManager.init(solely.this);
	    		// Every threshold in the gate and in shouldShowAd comes from this rule. skypeValue
	    		// is the key passed to each AdManager count and check.
	    		AdRule rule = new AdRule(config.vinesh41);
	    		// All four must hold: both AdManager counts below the rule's limits, "geisha" below 1 (its
	    		// default of 0 passes), and "marianne" true (a missing key reads false and blocks
	    		// the call).
	    		if(AdManager.getImpressionCount(solely.this, skypeValue) < rule.impressionLimit &&
	    				AdManager.getClickCount(solely.this, skypeValue)   < rule.clickLimit &&
	    				prefs.getLong("geisha", 0)    < 1                     && 
	    				prefs.getBoolean("marianne", false)
	    		)		
	    		{
	    			// Besides the rule's skipCount, interval and drawLimit, AdManager gets the
	    			// activity and skypeValue, so its decision can depend on counts kept for that
	    			// key.
	    			if(AdManager.shouldShowAd(solely.this, skypeValue,rule.skipCount,rule.interval,rule.drawLimit))
	    			{	
	    				// setAdNetwork runs before loadAdWithCallback, and only when shouldShowAd returns true.
	    				AdManager.setAdNetwork(rule.network);
	    				// waitMillis and skypeValue go with the ad unit, so the load runs under
	    				// the same key that the counts were checked against.
	    				AdManager.loadAdWithCallback(rule.adUnit, solely.this, rule.waitMillis, skypeValue);
	    			}
	    			
	    		}
			
			
		}


		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// The menu from R.menu.hanging supplies action_share, which onOptionsItemSelected
			// handles.
			getMenuInflater().inflate(R.menu.hanging, menu);
			return super.onCreateOptionsMenu(menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // Only action_share is handled here, and every other item falls through to the
		    // framework.
		    switch (item.getItemId()) {
		    case R.id.action_share:
		        Intent share = new Intent();
		        share.setAction(Intent.ACTION_SEND);
		        // The shared text is shareUrlPrefix followed by this app's package name. For a
		        // prefix "P" and package "a.b" the text is "Pa.b".
		        share.putExtra(Intent.EXTRA_TEXT, shareUrlPrefix+getPackageName());
		        // shareType, read from "paramesh", is used as the MIME type that picks which apps
		        // can receive the send.
		        share.setType(shareType);
		        startActivity(share);
		        return true;
		    default:
		        return super.onOptionsItemSelected(item);
		    }
		}
		
		
		
		
		@Override
		protected void onPause() 
		{
			// onPause and onResume only defer to the framework.
			super.onPause();
		}

		@Override
		protected void onResume() 
		{
			super.onResume();
		}
		
		// Opens the link in the target package's activity if one handles it, otherwise falls back to the share URL.
		public void openStorePage(Context context,String pkgName) {
	        	boolean installed = false;
	        	// The URI is viewUriPrefix plus pkgName. For "v:" and "a.b" it is "v:a.b", and an
	        	// empty pkgName leaves only the prefix.
	        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUriPrefix + pkgName));
			   	PackageManager packageManager = context.getPackageManager();
			    // Flags 0 lists every activity that can handle the view intent. The loop then
			    // takes the first one whose package equals targetPackage.
			    List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);
			    for (ResolveInfo resInfo : resInfos) 
			    {
			       if (resInfo.activityInfo.applicationInfo.packageName.equals(targetPackage))
			       {
			           ActivityInfo activityInfo = resInfo.activityInfo;
			           // Setting this component makes the intent explicit, so it opens that exact
			           // activity and no chooser appears.
			           ComponentName c = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
			           // NEW_TASK lets the launch work from any Context passed in.
			           // RESET_TASK_IF_NEEDED and CLEAR_TOP bring the target's task forward with
			           // this activity on top.
			           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			           intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			           intent.setComponent(c);    
			           context.startActivity(intent);
			           installed = true;
			           break;
			       }
			    }
			    // With no match, including an empty result list, the same pkgName goes under
			    // shareUrlPrefix. If nothing handles that URI either, startActivity throws
			    // ActivityNotFoundException.
			    if(!installed)
			    	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrlPrefix + pkgName)));
	    }
		
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Every result goes to AdManager.handleActivityResult, and super is not called.
			AdManager.handleActivityResult(requestCode, resultCode, data);	
		}	
	
}
