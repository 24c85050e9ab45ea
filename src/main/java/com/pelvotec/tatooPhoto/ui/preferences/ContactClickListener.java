/*
 * Starts a support email prefilled with diagnostics. The body lists the app version and build
 * number, the API codename, level and release, a device name and the system locale, followed by a
 * blank line and the localized problem text. PrefsFragment.sendEmail builds and sends the message.
 */
package com.pelvotec.tatooPhoto.ui.preferences;

import android.content.res.Resources;
import android.os.Build;
import android.preference.Preference;

import com.pelvotec.tatooPhoto.R;

final class ContactClickListener implements Preference.OnPreferenceClickListener {
	
	public final boolean onPreferenceClick(Preference pref) {
        String version = "2.02" + " - " + 48;

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        String apiText= android.os.Build.VERSION.CODENAME +" :: "+ currentapiVersion+" "+" :: "+android.os.Build.VERSION.RELEASE;
        
        String manufacturer = Build.MANUFACTURER;
        
        String model = Build.MODEL;
        String deviceInfo;
        // Avoids repeating the maker: if the model already starts with the manufacturer, only the
        // model is used; otherwise manufacturer "lg" and model "G3" give "Lg G3".
        if (model.startsWith(manufacturer)) {
        	deviceInfo = PrefsFragment.capitalize( model);
        } else {
        	deviceInfo = PrefsFragment.capitalize(manufacturer) + " " + model;
        }
        
        String language = String.valueOf(Resources.getSystem().getConfiguration().locale);
        String textContent = "App Version: "+version +"\n"+"API: "+apiText+"\n"+"MODEL: "+deviceInfo+"\n"+"LANGUAGE: "+language;

        
        fragment.sendEmail("support@app.example", "Message from Tatoo app", (textContent + "\n\n" + fragment.getResources().getString(R.string.setting_mail_problem)));
        // Returning true marks the click as handled.
        return true;
    }

	ContactClickListener(PrefsFragment pf) {
		fragment = pf;
	}

	final PrefsFragment fragment;
}
