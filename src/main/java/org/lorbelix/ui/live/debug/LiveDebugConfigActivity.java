package org.lorbelix.ui.live.debug;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.text.StringsKt;

import org.galrino.gtvapp.R;

import unnamed.ActivityLiveDebugBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.VideoConfig;

public final class LiveDebugConfigActivity
		extends AppCompatActivity
{
	public ActivityLiveDebugBinding binding;

	public final void init()
	{
		ActivityLiveDebugBinding localActivityLiveDebugBinding = this.binding;
		// Shows the currently stored frame rate so it can be edited.
		localActivityLiveDebugBinding.frameRate.setText(String.valueOf(VideoConfig.INSTANCE.getFrameRate()));
	}

	public final void saveFrameRate()
	{
		ActivityLiveDebugBinding localActivityLiveDebugBinding = this.binding;
		EditText localEditText = localActivityLiveDebugBinding.frameRate;
		Integer localInteger = StringsKt.toIntOrNull(localEditText.getText().toString());
		// Only 15 to 30 inclusive is stored. Non-numbers or values like 60 are dropped silently
		// and the old rate is kept.
		if ((localInteger != null) && (localInteger.intValue() >= 15) && (localInteger.intValue() <= 30)) {
			VideoConfig.INSTANCE.setFrameRate(localInteger);
		}
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		ViewDataBinding localViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_debug);
		ActivityLiveDebugBinding localActivityLiveDebugBinding = (ActivityLiveDebugBinding)localViewDataBinding;
		this.binding = localActivityLiveDebugBinding;
		setSupportActionBar(localActivityLiveDebugBinding.toolbar);
		ActionBar localActionBar = getSupportActionBar();
		if (localActionBar != null) {
			localActionBar.setDisplayHomeAsUpEnabled(true);
		}
		init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		getMenuInflater().inflate(R.menu.menu_live_debug, paramMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem)
	{
		int i = paramMenuItem.getItemId();
		if (i != android.R.id.home)
		{
			// Saves before finishing so the value is stored even though the activity closes.
			if (i == R.id.action_save)
			{
				saveFrameRate();
				finish();
				return true;
			}
		}
		else
		{
			// Up closes without saving and still falls through to super.
			finish();
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}
}
