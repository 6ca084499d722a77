/*
 * Robolectric tests that start MainActivity from the package's launch intent, then move the main
 * looper's clock forward to check the colour grid, the music volume, teardown before the grid
 * appears, and the fill, sound and restore cycle after a click. The helpers are shared by all
 * three tests: launch builds the activity, idleFor advances simulated time, colour reads a
 * background, and assertGrid checks every button.
 */
package com.GalvoNix.teachcolors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{	// red, yellow, white, black, green, lime, blue, magenta, orange, purple, brown, grey
	/**
	 * Entry i is the background expected on the button whose id is i.
	 */
	static final int[] COLOURS = {0xFFFF0000, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000, 0xFF008000, 0xFF00FF00,
			0xFF0000FF, 0xFFFF00FF, 0xFFFF8C00, 0xFF800080, 0xFF763B00, 0xFF777777};

	static ActivityController<MainActivity> launch()
	{	Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static void idleFor(long millis)
	{	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int colour(View view)
	{	return ((ColorDrawable)view.getBackground()).getColor();
	}

	static void assertGrid(MainActivity activity)
	{	LinearLayout grid = activity.findViewById(R.id.ll1);
		assertEquals(3, grid.getChildCount());
		for(int i = 0; i < 12; i++)
		{	View button = ((LinearLayout)grid.getChildAt(i / 4)).getChildAt(i % 4);
			assertTrue(button instanceof Button);
			assertEquals(i, button.getId());
			assertEquals(COLOURS[i], colour(button));
		}
	}

	@Test
	public void launchShowsTheGridAfterASecondAtFullVolume()
	{	MainActivity activity = launch().get();
		// Right after setup the grid is still empty; it fills only once a simulated second has
		// passed.
		assertEquals(0, ((LinearLayout)activity.findViewById(R.id.ll1)).getChildCount());
		idleFor(1000);
		assertGrid(activity);
		AudioManager audio = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void leavingBeforeTheGridThrowsNothing()
	{	ActivityController<MainActivity> controller = launch();
		// Destroying before idling means the delayed work still queued on the looper runs against
		// a destroyed activity, and the test passes only if nothing throws.
		controller.pause().stop().destroy();
		idleFor(1000);
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void pickingAColourFillsTheScreenPlaysItsSoundAndBringsTheGridBack()
	{	ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		MainActivity activity = launch().get();
		idleFor(1000);
		View grid = activity.findViewById(R.id.ll1);
		activity.findViewById(10).performClick();
		long start = System.currentTimeMillis();
		// This runs only the tasks already due, without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
		// The sound plays without holding the main thread for its length.
		assertTrue(System.currentTimeMillis() - start < 2000);
		LinearLayout filled = activity.findViewById(R.id.ll1);
		// The layout with id ll1 is replaced by a new view, not recoloured in place.
		assertNotSame(grid, filled);
		assertEquals(0, filled.getChildCount());
		assertEquals(COLOURS[10], colour(filled));
		// The test reads mp directly, so that field must stay visible to this package.
		assertEquals(R.raw.sound10, shadowOf(activity.mp).getSourceResId());
		assertTrue(activity.mp.isPlaying());
		// 3000 ms reaches the end of the sound, after which the background must be light grey and
		// the grid back.
		idleFor(3000);
		assertEquals(0xfff0f0f0, colour(filled));
		assertGrid(activity);
	}
}
