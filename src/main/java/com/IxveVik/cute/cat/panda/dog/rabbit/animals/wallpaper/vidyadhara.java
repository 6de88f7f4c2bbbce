package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Waiting screen opened by AdManager before an interstitial. It shows the "abide" text and, after
 * "tenacious" milliseconds, returns RESULT_OK so the host hands the result to AdManager. Leaving
 * earlier keeps the default RESULT_CANCELED and no ad is shown.
 */
public class vidyadhara extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		TextView waitText = new TextView(this);
		waitText.setText(getIntent().getStringExtra("abide"));
		setContentView(waitText);
		
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				setResult(RESULT_OK);
				finish();
			}
		}, getIntent().getLongExtra("tenacious", 0));
	}
}
