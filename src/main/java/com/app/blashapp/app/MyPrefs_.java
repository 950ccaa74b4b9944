/*
 * Typed access to one private SharedPreferences file holding the app's login state, user identity
 * and token, location, screen width, language and notification settings. Each reader method
 * returns a field wrapper bound to a fixed key and default value, and edit() returns an editor
 * whose methods expose the same keys for chained writes. The reader and the editor share only the
 * underlying SharedPreferences object, so a key string must be spelled identically in both halves
 * for a write to be seen by a read.
 */
package com.app.blashapp.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

@SuppressWarnings("unused")
public final class MyPrefs_ extends SharedPreferencesHelper {
	
	/**
	 * Gives the context's class name relative to the app package: with package com.app.blashapp
	 * and class com.app.blashapp.ui.MainActivity it returns ui.MainActivity. A class outside the
	 * package, or one like com.app.blashappX.Foo that fails the dot check, keeps its full name.
	 */
	private static String getLocalClassName(Context context) {
		String pkg = context.getPackageName();
		String clazz = context.getClass().getName();
		int packageLen = pkg.length();
		if (!clazz.startsWith(pkg) || clazz.length() <= packageLen || clazz.charAt(packageLen) != '.') {
			return clazz;
		}
		return clazz.substring(packageLen + 1);
	}

	
	
	/**
	 * The file name depends on the context's class, so an Activity and the Application context
	 * open different files (for example ui.MainActivity_MyPrefs versus one named after the
	 * application class). Callers must pass the same kind of context to see the same values.
	 */
	public MyPrefs_(Context context) {
		super(context.getSharedPreferences(getLocalClassName(context) +
            "_" + "MyPrefs", Context.MODE_PRIVATE));
	}
	
	
	
	public StringPrefField AboutApp() {
		return stringField("AboutApp", "لا يوجد بيانات لعرضها");
	}
	
	
	public BooleanPrefField ISLogin() {
		return booleanField("ISLogin", false);
	}
	
	
	public BooleanPrefField ISWelcome() {
		return booleanField("ISWelcome", false);
	}
	
	
	public StringPrefField LanguageSymbol() {
		return stringField("LanguageSymbol", "");
	}
	
	
	public FloatPrefField Latitude() {
		return floatField("Latitude", 0F);
	}
	
	
	public FloatPrefField Longitud() {
		return floatField("Longitud", 0F);
	}
	
	
	public StringPrefField NotificationPage() {
		return stringField("NotificationPage", "");
	}
	
	
	public BooleanPrefField PnsEnabled() {
		// Unlike the other flags, notifications count as enabled until false is written.
		return booleanField("PnsEnabled", true);
	}
	
	
	public IntPrefField Screenwidth() {
		return intField("Screenwidth", 0);
	}
	
	
	public BooleanPrefField USER_PROFILE_COMPLETE() {
		return booleanField("USER_PROFILE_COMPLETE", false);
	}
	
	
	public StringPrefField UserAccessToken() {
		return stringField("UserAccessToken", "");
	}
	
	
	public IntPrefField UserLoginID() {
		// The default is -1, so reading -1 means no login ID has been stored yet.
		return intField("UserLoginID", -1);
	}
	
	
	public StringPrefField UserLoginName() {
		return stringField("UserLoginName", "");
	}
	
	
	public StringPrefField UserLoginPassword() {
		return stringField("UserLoginPassword", "");
	}
	
	
	public IntPrefField userLoginType() {
		return intField("userLoginType", 0);
	}
	
	
	/**
	 * Each call wraps the same SharedPreferences in a new editor, and the reader fields above see
	 * a change only after that editor's writes are applied.
	 */
	public MyPrefs_.MyPrefsEditor_ edit() {
		return new MyPrefsEditor_(getSharedPreferences());
	}
	
	public static final class MyPrefsEditor_ extends EditorHelper<MyPrefsEditor_> {
		
		MyPrefsEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> AboutApp() {
			return stringField("AboutApp");
		}
		
		
		public BooleanPrefEditorField<MyPrefsEditor_> ISLogin() {
			return booleanField("ISLogin");
		}
		
		
		public BooleanPrefEditorField<MyPrefsEditor_> ISWelcome() {
			return booleanField("ISWelcome");
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> LanguageSymbol() {
			return stringField("LanguageSymbol");
		}
		
		
		public FloatPrefEditorField<MyPrefsEditor_> Latitude() {
			return floatField("Latitude");
		}
		
		
		public FloatPrefEditorField<MyPrefsEditor_> Longitud() {
			return floatField("Longitud");
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> NotificationPage() {
			return stringField("NotificationPage");
		}
		
		
		public BooleanPrefEditorField<MyPrefsEditor_> PnsEnabled() {
			return booleanField("PnsEnabled");
		}
		
		
		public IntPrefEditorField<MyPrefsEditor_> Screenwidth() {
			return intField("Screenwidth");
		}
		
		
		public BooleanPrefEditorField<MyPrefsEditor_> USER_PROFILE_COMPLETE() {
			return booleanField("USER_PROFILE_COMPLETE");
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> UserAccessToken() {
			return stringField("UserAccessToken");
		}
		
		
		public IntPrefEditorField<MyPrefsEditor_> UserLoginID() {
			return intField("UserLoginID");
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> UserLoginName() {
			return stringField("UserLoginName");
		}
		
		
		public StringPrefEditorField<MyPrefsEditor_> UserLoginPassword() {
			return stringField("UserLoginPassword");
		}
		
		
		public IntPrefEditorField<MyPrefsEditor_> userLoginType() {
			return intField("userLoginType");
		}
		
	}
}
