/*
 * Handles a tap in the share-target dialog. A ResolveInfo item launches that app's send activity
 * with the image, subject and text held by ShareIntents, while a Bundle item opens ShareFb to log
 * in and post the image to Facebook.
 */
package com.pelvotec.tatooPhoto.ui.shareCustum;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.pelvotec.tatooPhoto.ui.MainActivity;

public final class ShareTargetClickListener implements DialogInterface.OnClickListener {
	
	final ShareIntents shareIntents;
	final ShareTargetAdapter adapter;
		

	
	public ShareTargetClickListener(ShareIntents shareIntents, ShareTargetAdapter adapter) {
		this.shareIntents = shareIntents;
		this.adapter = adapter;
	}



	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		
		
		
		// Items of any other type do nothing.
		if(adapter.getItem(which) instanceof ResolveInfo) {
		
			ResolveInfo launchable = (ResolveInfo)adapter.getItem(which);
			
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// Naming the exact package and activity sends the intent straight to that target
			// without the system chooser.
			sendIntent.setClassName(launchable.activityInfo.packageName, launchable.activityInfo.name);
			sendIntent.setType("image/*");
			sendIntent.putExtra(Intent.EXTRA_STREAM, shareIntents.uri);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareIntents.subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareIntents.text);
			
			MainActivity.activity.startActivity(sendIntent);
			
		}else if(adapter.getItem(which) instanceof Bundle){
			//lanciare activity li si effetua login e share su fb
			Intent action = new Intent();
			// This flag is needed because the activity is started from the application context
			// rather than from an activity.
			action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//send uri on intent
			action.putExtra("uri", shareIntents.uri.toString());
			action.setClass(MainActivity.appContext, ShareFb.class);
			
			MainActivity.appContext.startActivity(action);
			
		}
		
	}

}
