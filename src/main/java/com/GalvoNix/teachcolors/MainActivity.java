/*
 * Shows a grid of twelve colored buttons, then animates the chosen color and plays its sound.
 * Control runs from onPostCreate through a delayed message to mHandle, which calls
 * fillcolorOptions to build the grid. A tap starts slide-out animations whose end runs
 * mAnimListener twice: first it reloads the layout with the chosen color and starts a scale-in,
 * then it plays the matching raw sound. mSoundListener rebuilds the grid when the sound finishes.
 * buttonClicked, soundIDString, width and height are shared across these callbacks.
 */
package com.GalvoNix.teachcolors;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity 
{	AdView adview = null;
	AdRequest adRequest = null;
	LinearLayout coreLayout = null;
	LinearLayout baseLayout = null;
	LinearLayout[] buttonLayout = null;
	Button[] buttons = null;
	int width = 0;
	int height = 0;
	/**
	 * Holds -1 when no selection is pending, which is how onAnimationEnd tells the slide-out phase
	 * from the scale-in phase.
	 */
	int buttonClicked = -1;
	// RGB values without alpha; the alpha channel is added when the color is applied
	int[] colorNumber = 	{	0xFF0000,
								0xFFFF00,
								0xFFFFFF,
								0x000000,
								0x008000,
								0x00FF00,
								0x0000FF,
								0xFF00FF,
								0xFF8C00, 
								0x800080,
								0x763B00,
								0x777777
							};
	/**
	 * Raw resource name built from the chosen index, so index 4 gives "sound4".
	 */
	String soundIDString = "";
	MediaPlayer mp = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        coreLayout = findViewById(R.id.corell1);
        // Look up the AdView as a resource and load a request.
        adview = this.findViewById(R.id.adView);
        adRequest = new AdRequest();
        adview.loadAd(adRequest);
        
        baseLayout = findViewById(R.id.ll1);
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its maximum volume, with no UI flags.
        audioManager.setStreamVolume
        (AudioManager.STREAM_MUSIC,
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
        0 /* flags */);
    }
    
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) 
    {	Display mDisplay = getWindowManager().getDefaultDisplay();
    	// The display size minus margins gives the row size, height/3 for each row, and the
    	// slide-out distance.
    	width = mDisplay.getWidth() - 40;
    	height = mDisplay.getHeight() - 100;
	    Message msg = new Message();
		msg.what = 0;
		// Waits one second before building the grid, on the main thread.
		mHandle.sendMessageDelayed(msg, 1000);  	
		super.onPostCreate(savedInstanceState);
	}
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    
	/**
	 * Rebuilds three rows of four buttons, indexed 0 to 11. Each button's id equals its index in
	 * colorNumber, which onClick compares against.
	 */
	protected void fillcolorOptions() 
    {	baseLayout.removeAllViews();
    	buttons = new Button[12];
    	buttonLayout = new LinearLayout[3];
    	int buttonNumber = 0;
    	for(int i = 0; i < 3; i++)
    	{	buttonLayout[i] = new LinearLayout(this);
    		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, height/3);
	    	buttonLayout[i].setOrientation(LinearLayout.HORIZONTAL);
	    	buttonLayout[i].setLayoutParams(lp1);
	    	for(int j = 0; j < 4; j++)
	    	{	buttons[buttonNumber] = new Button(this);
	    		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(10, 10, 10, 10);
				// Four buttons of weight 0.25 split each row's width equally.
				lp.weight = 0.25f;
				buttons[buttonNumber].setLayoutParams(lp);
	    		buttons[buttonNumber].setId(buttonNumber);
	    		// OR with Color.BLACK makes the color opaque, so 0xFF8C00 becomes 0xFFFF8C00.
	    		buttons[buttonNumber].setBackgroundColor(Color.BLACK | colorNumber[buttonNumber]);
	    		buttons[buttonNumber].setOnClickListener(mOnClickListener);
	    		buttonLayout[i].addView(buttons[buttonNumber]);
	    		buttonNumber++;
	    	}
	   		baseLayout.addView(buttonLayout[i]);
    	} 	
	}
     
    View.OnClickListener mOnClickListener = new View.OnClickListener() 
    {   public void onClick(View v)
    	{	Boolean animListenerSet = false;
    		for(int i = 0; i < buttons.length; i++)
    		{	if(v.getId() == i)
    			{	buttonClicked = i;
    			}
    			else
    			{	TranslateAnimation anim = new TranslateAnimation(0, width, 0, 0);
    				anim.setDuration(1000);
    				if(animListenerSet == false)
    				{	anim.setAnimationListener(mAnimListener);
    					animListenerSet = true;
    				}
    				buttons[i].startAnimation(anim);
    			}
    		}
    	}
    };
    
    
    
    Animation.AnimationListener mAnimListener = new Animation.AnimationListener()
    {   public void onAnimationStart(Animation animation)
    	{
    	}

    	public void onAnimationRepeat(Animation animation) 
    	{
    	}

    	public void onAnimationEnd(Animation animation) 
    	{	if(buttonClicked != -1)
    		{	adview.destroy();
    			// Reloading the layout replaces the view tree, so the ad and both layouts must be
    			// looked up again.
    			setContentView(R.layout.activity_main);
    			adview = MainActivity.this.findViewById(R.id.adView);
    			adRequest = new AdRequest();
    			adview.loadAd(adRequest);
    			coreLayout = findViewById(R.id.corell1);
    			baseLayout = findViewById(R.id.ll1);
    			RotateAnimation rotAnim = new RotateAnimation
    			(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
   				rotAnim.setDuration(1500);
    			ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, 
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    			anim.setAnimationListener(mAnimListener);
    			anim.setDuration(2000);
    			// The chosen color fills the grid area while it scales in from its center and the
    			// outer layout spins once.
    			baseLayout.setBackgroundColor(Color.BLACK | colorNumber[buttonClicked]);
    			baseLayout.setAnimation(anim);
    			coreLayout.setAnimation(rotAnim);
    			soundIDString = "sound" + Integer.toString(buttonClicked);
    			// Resetting here sends the scale-in's end into the sound branch.
    			buttonClicked = -1;
    		}
    		else
    		{	int soundID = getResources().getIdentifier(soundIDString, "raw", getPackageName());
    			mp = MediaPlayer.create(MainActivity.this, soundID);
    			mp.setVolume(1, 1);
    			mp.setOnCompletionListener(mSoundListener);
    			mp.start();
    		}
    	} 
  };
  
  
  MediaPlayer.OnCompletionListener mSoundListener = new MediaPlayer.OnCompletionListener()
  {
      public void onCompletion(MediaPlayer mp)
      {   baseLayout.setBackgroundColor(0xfff0f0f0);
    	  fillcolorOptions();
          mp.stop();
          mp.release();
      }
  };
    
    
  // Handler For The Display Of Main Color Option
  Handler mHandle = new Handler() 
  {   public void handleMessage(Message msg) 
      {	switch ( msg.what )
  		{	case 0: fillcolorOptions();
			break;
  		}    	
    	super.handleMessage(msg);
      }
  }; 


  @Override
  protected void onDestroy()
  {
    // adview is replaced on each selection, so this destroys whichever one is current.
    if (adview != null)
    {
      adview.removeAllViews();
      adview.destroy();
    }
    super.onDestroy();
  }
}
