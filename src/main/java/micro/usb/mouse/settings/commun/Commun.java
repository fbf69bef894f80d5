/*
 * Static helpers that load the bundled Poetsen font from assets and read one value from the
 * default shared preferences, picked by a short type code.
 */
package micro.usb.mouse.settings.commun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Commun {


	/**
	 * A new Typeface is built from the asset on every call; nothing is cached.
	 */
	public static Typeface getFace(Context context){
		return Typeface.createFromAsset(context.getAssets(),
				 "fonts/poetsen/Poetsen.ttf");
	}

	/**
	 * The code picks both getter and default: "s" gives "", "si" a String "0", "i" 0, "b" false,
	 * "f" 0f, "l" 0L. An unknown code returns null, and a null type throws.
	 */
	public static Object getPreferenceValue(Context context,String key, String type){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if(type.equals("s"))
			return prefs.getString(key, "");
		else if(type.equals("si"))
			return prefs.getString(key, "0");
		else if(type.equals("i"))
			return prefs.getInt(key, 0);
		else if(type.equals("b"))
			return prefs.getBoolean(key, false);
		else if(type.equals("f"))
			return prefs.getFloat(key, 0);
		else if(type.equals("l"))
			return prefs.getLong(key, 0);
		else
			return null;
	}



}
