/*
 * Debug screen that edits the shared VideoConfig frame rate. The field is filled from VideoConfig
 * on create, and the save menu action writes the value back and closes the screen. The up button
 * closes the screen without saving.
 */
package org.lorbelix.ui.live.debug;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import kotlin.text.StringsKt;

import org.galrino.gtvapp.R;

import unnamed.ActivityLiveDebugBinding;
import unnamed.VideoConfig;

public final class LiveDebugConfigActivity
		extends AppCompatActivity
{
	public ActivityLiveDebugBinding binding;

	public final void init()
	{
		this.binding.frameRate.setText(String.valueOf(VideoConfig.INSTANCE.getFrameRate()));
	}

	public final void saveFrameRate()
	{
		EditText frameRate = this.binding.frameRate;
		Integer value = StringsKt.toIntOrNull(frameRate.getText().toString());
		// Text that isn't a whole number or lies outside 15 to 30 inclusive is dropped silently,
		// so 24 is saved but 60 or "abc" keeps the old rate.
		if ((value != null) && (value.intValue() >= 15) && (value.intValue() <= 30)) {
			VideoConfig.INSTANCE.setFrameRate(value);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityLiveDebugBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_live_debug);
		this.binding = binding;
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_live_debug, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		// Home finishes and then still falls through to the superclass. Any item other than save
		// or home goes straight to the superclass.
		if (itemId != android.R.id.home)
		{
			if (itemId == R.id.action_save)
			{
				saveFrameRate();
				finish();
				return true;
			}
		}
		else
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
