/*
 * Main soundboard screen. Two parallel arrays give each list row a label and a raw clip. Rows 0 to
 * 2 play long tracks through one MediaPlayer, and every other row plays through the SoundManager
 * pool, keyed by the row position. A long press records the row's label and resource, and the
 * context item saves that clip through SoundManager.saveAs. The options menu opens About or stops
 * the MediaPlayer. A marker file in the cache shows a one-time dialog for each app version.
 * onDestroy releases both players.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.IOException;

public class Soundboard extends Activity {
	
	private SoundManager mSoundManager;
	
	/**
	 * Set in onCreateContextMenu and read in onContextItemSelected; they hold the long-pressed
	 * row's label and raw resource id.
	 */
	String selectedWord;	
	int selectedWordId;
	
	private MediaPlayer mediaPlayer;
	
	private String adUnitId = "YOUR_AD_UNIT_ID";
	
	/**
	 * Must match names in length and order. Row i shows names[i] and plays sounds[i]; for example,
	 * row 3 is "Knife" and plays R.raw.knife.
	 */
	private final int[] sounds 	   = {
		R.raw.theme,
		R.raw.menu,
		R.raw.stage,
		R.raw.knife,
		R.raw.pistol,
		R.raw.pistol_burst,
		R.raw.machine_gun,
		R.raw.machine_gun_fire,
		R.raw.machine_gun_burst,
		R.raw.gatling_gun,
		R.raw.gatling_gun_fire,
		R.raw.gatling_gun_burst,
		R.raw.ammo,
		R.raw.food,
		R.raw.treasure1,
		R.raw.treasure2,
		R.raw.treasure3,
		R.raw.extralife,
		R.raw.door_open,
		R.raw.door_close,
		R.raw.menu_back,
		R.raw.menu_ok,
		R.raw.key,
		R.raw.soldier,
		R.raw.soldier2,
		R.raw.soldier_fire,
		R.raw.soldier_kill1,
		R.raw.soldier_kill2,
		R.raw.soldier_kill3,
		R.raw.soldier_kill4,
		R.raw.soldier_kill5,
		R.raw.ss_schutzstaffel,
		R.raw.ss_mein_leben,
		R.raw.officer_spion,
		R.raw.officer_kill,	
		R.raw.secret,
		R.raw.boss_hans_guten_tag, 
		R.raw.boss_hans_mutti,  
		R.raw.boss_dr_schabbs_evil_laugh,
		R.raw.boss_dr_schabbs_mein_gott_im_himmel, 
		R.raw.boss_hitler_tot_hund, 
		R.raw.boss_hitler_evil_laugh,
		R.raw.boss_hitler,
		R.raw.boss_hitler_scheisse,
		R.raw.boss_hitler_death,
		R.raw.boss_otto_giftmacher_eine_kleiner_amerikaner, 
		R.raw.boss_otto_giftmacher_donner_wetter,  
		R.raw.boss_gretel_kein_durchgang,  
		R.raw.boss_gretel_mein_puta,  
		R.raw.boss_general_fettgesicht_er_lauben_sie_bitte,  
		R.raw.boss_general_fettgesicht_roseknospe,  
		R.raw.yea,
		R.raw.death
	};

	private final String[] names = {
		"Wolfenstein Theme Music",
		"Wolfenstein Menu Music",
		"Wolfenstein Stage Music",
		"Knife",
		"Pistol",
		"Pistol burst",
		"Machine Gun",
		"Machine Gun fire",
		"Machine Gun burst",
		"Gatling Gun",
		"Gatling Gun fire",
		"Gatling Gun burst",
		"Ammo",
		"Food",
		"Treasure 1",
		"Treasure 2",
		"Treasure 3",
		"Extra Life",
		"Door Open",
		"Door Close",
		"Menu Back",
		"Menu OK",
		"Key",
		"Soldier",
		"Soldier 2",
		"Soldier fire",
		"Kill soldier 1",
		"Kill soldier 2",
		"Kill soldier 3",
		"Kill soldier 4",
		"Kill soldier 5",
		"SS: Schutzstaffel",
		"SS: Mein Leben",
		"Officer: Spion",
		"Officer: Nein so was",
		"Secret",
		"Hans Grosse: Guten Tag!",
		"Hans Grosse: Mutti",
		"Dr. Schabbs: Evil Laugh",
		"Dr. Schabbs: Mein Gott Im Himmel",
		"Hitler: Tot Hund",
		"Hitler: Evil Laugh",
		"Hitler: Die, Allied Schweinhund",
		"Hitler: Scheisse",
		"Hitler: Eva, Auf Wiedersehn",
		"Otto Giftmacher: Eine Kleine Amerikaner",
		"Otto Giftmacher: Donner Wetter",
		"Gretel Grosse: Kein Durchgang",
		"Gretel Grosse: Mein Puta",
		"General Fettgesicht: Er Lauben Sie Bitte",
		"General Fettgesicht: Roseknospe",
		"Yea!",
		"Death"
	};    
          
    /** Called when the activity is first created. */
    @Override	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        
        // get the application version
    	String app_ver = "";
    	try {
    	  app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e) {}
    	
        // check if the version has changed
    	if(check_version(app_ver, this.getApplicationContext())){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You now have the option to save ringtones. "  +
            		           "Long press on an item to save it and then choose it from the Android sound preferences.\n\n" +
            		           "Press Menu to check out our newest release, Legend of Zelda Soundboard, " +
            		           "and see a list of our other applications.")
                   .setCancelable(false)
                   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                       }
                   });
    
            AlertDialog alert = builder.create();  
            alert.setTitle("New in Version " + app_ver);
            alert.show();
    	}
    	
    	
    	// ad stuff
        AdView adView = new AdView(this, AdSize.BANNER, adUnitId);
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout2);
        layout.addView(adView);
        adView.bringToFront();
        AdRequest request = new AdRequest();
        adView.loadAd(request);
	     
        mediaPlayer = new MediaPlayer();
        mSoundManager = new SoundManager();
        // Must run before addSound, because it creates the pool and the map.
        mSoundManager.initSounds(getBaseContext());
        int i;
        
        // the first three entries are long tracks played through the MediaPlayer
        for (i=3; i<sounds.length; i++) { 
        	// The pool key equals the list position, so playSound(position) at a tap finds this
        	// clip.
        	mSoundManager.addSound(i, sounds[i]);	
        }
        
        final ListView list1 = (ListView) findViewById(R.id.list);
        
      
        list1.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.rowlayout, names));
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg, View view, int position, long id)
    	    {
				// Positions 0 to 2 were never added to the pool, so they must be routed to the
				// MediaPlayer here.
				if (position == 0) {
					play_extended_audio(R.raw.theme);
				} else if(position == 1){
					play_extended_audio(R.raw.menu);
				} else if(position == 2){
					play_extended_audio(R.raw.stage);
				} else {
					mSoundManager.playSound(position);
				}
				
        	}
    	}
    	);
        // A long press on a row now calls onCreateContextMenu.
        registerForContextMenu(list1);
        
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
 	    super.onCreateContextMenu(menu, v, menuInfo);    
 	      
 	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
 	    selectedWord = ((TextView) info.targetView).getText().toString();
 	    // ArrayAdapter reports an item's id as its position, so info.id indexes sounds the same
 	    // way the row indexes names.
 	    selectedWordId = sounds[(int)info.id];
 	    
 	    menu.setHeaderTitle(selectedWord);
 	    // The menu has this one item, so onContextItemSelected does not check which item was
 	    // chosen.
 	    menu.add(Menu.NONE, 0, 0, "Save to SD card");
    }    
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
 	    boolean success = false;
 	    
 	    success = mSoundManager.saveAs(selectedWordId, selectedWord, getBaseContext(), getContentResolver());
	    if (success) {
	    	Toast.makeText(this,"Saved", Toast.LENGTH_SHORT).show();
	   	} else {
	    	Toast.makeText(this,"Error, not saved", Toast.LENGTH_SHORT).show();
	    }
 	    
    	// True marks the selection as handled, and false lets Android pass it on.
    	return success;
    }
   
    // create a menu when the user hits the Menu button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        MenuInflater inflater = getMenuInflater();
        // The inflated menu holds the about and stop items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu, menu);
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Click processing on menu items
        Intent intent;
        switch(item.getItemId()) {
        case R.id.about:   // the "About" option was clicked
        		intent = new Intent(this, About.class);
        		startActivity(intent);
        		return true;
        case R.id.stop:    // the "Stop" option was clicked
            stop_audio();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    public void play_extended_audio(int id) {
    	
    	// Both branches leave the player reset, which setDataSource needs before it can accept a
    	// new track.
    	if (mediaPlayer.isPlaying()) {
    		stop_audio();
    	} else {
    		// a finished track keeps its data source until the player is reset
    		mediaPlayer.reset();
    	}
    	
    	// An android.resource URI built from the package name and the numeric raw id.
    	Uri myUri = Uri.parse("android.resource://" + getPackageName() + "/" + id);
    	
    	mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	
    	try {
			mediaPlayer.setDataSource(getApplicationContext(), myUri);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    	
    	
    	
    	try {
			// The synchronous prepare blocks until the resource is ready. Exceptions from here or
			// setDataSource are only printed, and start still runs.
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.start();
		
    }
    
    private void stop_audio() {
    	mediaPlayer.stop();
    	// Stopping alone is not enough. The reset lets a later setDataSource succeed.
    	mediaPlayer.reset();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the screen that replaces this one, as after a rotation, makes its own player and pool
        mediaPlayer.release();
        mSoundManager.releaseSounds();
    }
    
    // creates a marker file per version; returns true only the first time a version runs
    private boolean check_version(String this_ver, Context context) {
        // The marker file is named after the version string. Clearing the app cache removes it, so
        // the dialog shows again.
        File versionFile = new File(context.getCacheDir(), this_ver);
        boolean created = false;
        
        if(!versionFile.exists()) {
            try {
                versionFile.createNewFile();
                created = true;
            } catch(Exception e) {}
        }
        
        return created;
    }

}
