/*
 * Activity that hosts the preference screen in the placeholderpref container. onCreate sets the
 * layout, wires the close button and logo, and shows a fixed version text. onCreateView runs for
 * each inflated view and, once the PrefsFragment can be found, sets the animated update icon when
 * the launching intent says updates are available.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.R;

public class SetPreferenceActivity extends Activity {
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	       
	        setContentView(R.layout.preference);
	       
	        findViewById(R.id.closebt).setOnClickListener(new
	      		  CloseClickListener(this));
	        findViewById(R.id.logoimg).setOnClickListener(new
	        LogoClickListener(this));
	     
	        
	        int versionCode = 48;
	        String versionName = "2.02";
	        
	    	((TextView)findViewById(R.id.versionText)).setText("App version: "+(versionName+" - "+versionCode));
	        
	    }
	 
	 
		/**
		 * This factory hook is called for each inflated view, so the lookup repeats and only has
		 * an effect once the fragment exists.
		 */
		@Override
		public View onCreateView(final View pView, String pName,
				Context pContext, AttributeSet pAttrs) {
			View view = super.onCreateView(pView, pName, pContext, pAttrs);
			
			// Expects the launching intent to carry extras; a missing "updateAvailables" entry
			// reads as false.
			Bundle extras = getIntent().getExtras(); 
			Boolean isUpdate = extras.getBoolean("updateAvailables");
			
			Log.v("getFragmentManager()",getFragmentManager().toString());
			PrefsFragment pref = (PrefsFragment) getFragmentManager()
					.findFragmentById(R.id.placeholderpref);
			
			Log.v("getFragmentManager()","DOPO "+pref);
			
			if(pref!=null){
				if(isUpdate==true){
					pref.findPreference("updates").setIcon(R.drawable.download_animato);
				}
			}
			
			
			return view;
		}
		
		/**
		 * When the running activity gets a new intent, the same slide animations are played.
		 */
		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			overridePendingTransition(R.animator.slide_in_activity,
					R.animator.slide_out_activity);
		}

}
