// Stand-in for the ad service's banner view, which is not served from a registry and is not
// rebuilt here: it shows no ad, and has only what the app calls.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{	public AdView(Context context, AttributeSet attrs)
	{	super(context, attrs);
	}

	public void loadAd(AdRequest request)
	{
	}

	/**
	 * This does nothing, while the library's destroy releases the banner's resources.
	 */
	public void destroy()
	{
	}
}
