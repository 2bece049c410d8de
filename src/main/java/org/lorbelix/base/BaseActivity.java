/*
 * Applies the app's chosen locale to every activity that extends it by wrapping the base context.
 * On API levels 21 to 25 the locale is also set on the override configuration before it is
 * applied.
 */
package org.lorbelix.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {

   @Override
   public void attachBaseContext(@NonNull Context newBase) {
      super.attachBaseContext(LocaleManager.wrap(newBase));
   }

   @Override
   public void applyOverrideConfiguration(@NonNull Configuration overrideConfiguration) {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 21 && sdk <= 25) overrideConfiguration.setLocale(LocaleManager.locale);
      super.applyOverrideConfiguration(overrideConfiguration);
   }
}
