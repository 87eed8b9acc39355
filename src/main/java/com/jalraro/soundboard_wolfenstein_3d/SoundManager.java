/*
 * Wraps a SoundPool limited to four simultaneous streams on the music stream. A map ties each
 * caller-chosen index to the pool's sample id, so callers play clips by their own list position.
 * saveAs works apart from the pool. It copies a raw resource to external storage and registers it
 * in the MediaStore as a ringtone, notification and alarm sound.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Plays short clips through one SoundPool, keyed by the caller's list index. initSounds must run
 * before addSound, playSound or getSoundIdByPosition.
 */
public class SoundManager 
{
 
        private SoundPool mSoundPool;
        /**
         * Keys are caller indexes and values are sample ids returned by SoundPool.load.
         */
        private HashMap<Integer, Integer> mSoundPoolMap;
        private AudioManager  mAudioManager;
        private Context mContext;
 
        public void initSounds(Context theContext) { 
                mContext = theContext;
                mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
                mSoundPoolMap = new HashMap<Integer, Integer>();
                mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }  
       
        public void addSound(int index,int resourceId)
        {
                // The priority argument is 1, and the returned sample id replaces any earlier
                // entry for the same index.
                mSoundPoolMap.put(index, mSoundPool.load(mContext, resourceId, 1));
        }
       
        public void playSound(int index) {
                int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Plays at priority 1 with no loop (0) and normal rate 1.0. An index never added
                // gives a null Integer, whose unboxing throws NullPointerException, and
                // getSoundIdByPosition behaves the same way.
                mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1.0f);
        }
                
        public void releaseSounds() {
                // After release the pool cannot be used, so initSounds would have to run again
                // first.
                mSoundPool.release();
        }
                
        public int getSoundIdByPosition(int index) {
            return mSoundPoolMap.get(index);
        }
        
        public boolean saveAs(int ressound, String name, Context context, ContentResolver cr){ 
        	InputStream fIn = context.getResources().openRawResource(ressound);
        	byte[] buffer = null;
        	try{
                   int size = fIn.available();
                   buffer = new byte[size];
                   fIn.read(buffer);
                   fIn.close();
           }
           catch (IOException e){return false;}
        	
           // Named by the numeric resource id. For example, 0x7f040000 becomes
           // "soundboard_wolfenstein_3d2130968576.ogg".
           String filename= "soundboard_wolfenstein_3d" +Integer.toString(ressound) + ".ogg";
           File sdCard = Environment.getExternalStorageDirectory();    
           File sdDir = new File (sdCard, "/media/audio/ringtones/");
           if (!sdDir.exists()){
               // Creates any missing parent folders. If this fails, opening the output stream
               // throws FileNotFoundException, and the method returns false.
               sdDir.mkdirs();
           }
           
           File outFile = new File (sdDir, filename);
           try{
        	   FileOutputStream save = new FileOutputStream(outFile);
               save.write(buffer);
               save.flush(); 
               save.close(); 
           }catch (FileNotFoundException e){return false;}
             catch (IOException e){ return false;}
       
           ContentValues values = new ContentValues();
           values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
           values.put(MediaStore.MediaColumns.TITLE, name);
           values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
           values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
           values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
           values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
           values.put(MediaStore.Audio.Media.IS_ALARM, true);
           values.put(MediaStore.Audio.Media.IS_MUSIC, false);
           Uri uri = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
           // The return value depends only on whether the file was written, not on this insert.
           cr.insert(uri, values);
      
        	return true;
        }
     
}
