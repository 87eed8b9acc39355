/*
 * Drives the screen that Launch.start opens: the row names and banner, a what's-new dialog once
 * per version, clips played through a SoundPool, tracks through one MediaPlayer, saving a clip
 * into external storage with a media-store insert, and the options menu. The private fields
 * mSoundManager, mSoundPool and mediaPlayer are read by reflection, so renaming them breaks these
 * tests. Each test starts from a fresh activity made in start.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {
    private Activity activity;
    private ListView list;

    @Before
    public void start() throws Exception {
        // Every media source reports 3000 ms of length and 0 ms of preparing; it is set before the
        // activity exists so its player sees it, and a track completes once the looper passes
        // three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        activity = Launch.start();
        list = activity.findViewById(R.id.list);
    }

    private void tap(int position) {
        // getChildAt counts from the first visible row, so only positions laid out on screen can
        // be tapped; the position doubles as the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void startListsTheNamesUnderTheBanner() {
        // 53 rows, positions 0 to 52.
        assertEquals(53, list.getCount());
        assertEquals("Wolfenstein Theme Music", list.getItemAtPosition(0));
        assertEquals("Knife", list.getItemAtPosition(3));
        assertEquals("Death", list.getItemAtPosition(52));
        LinearLayout banner = activity.findViewById(R.id.linearLayout2);
        // The banner's first child must be the AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void whatsNewShowsOnlyOnTheFirstStartOfAVersion() throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each test starts with fresh app data, so this start counts as the first of the version.
        assertTrue(dialog.isShowing());
        assertEquals("New in Version 1.1", shadowOf(dialog).getTitle());
        // reset clears the remembered dialog, so null afterwards means the second start showed
        // none.
        ShadowAlertDialog.reset();
        Launch.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tapOnAClipPlaysItsSound() throws Exception {
        tap(4);
        Field pool = SoundManager.class.getDeclaredField("mSoundPool");
        Field manager = Soundboard.class.getDeclaredField("mSoundManager");
        pool.setAccessible(true);
        manager.setAccessible(true);
        // The SoundPool owned by the activity's SoundManager.
        SoundPool soundPool = (SoundPool) pool.get(manager.get(activity));
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.pistol));
        // Row 3 is Knife; only the tapped row's clip may have played.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.knife));
    }

    @Test
    public void tapOnATrackPlaysItReplacesItStopStopsItAndANewScreenEndsIt() throws Exception {
        Field field = Soundboard.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(activity));
        // With ASSERT a call made in a state the player does not allow fails the test instead of
        // being ignored, so the order of reset, source, prepare and start is checked.
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        String resources = "android.resource://" + activity.getPackageName() + "/";
        tap(0);
        assertEquals(DataSource.toDataSource(resources + R.raw.theme), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Tapping another track while one plays switches the source on the same player, which ends
        // up STARTED again.
        tap(2);
        assertEquals(DataSource.toDataSource(resources + R.raw.stage), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Four seconds of looper time pass the 3000 ms length set in start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        tap(1);
        assertEquals(DataSource.toDataSource(resources + R.raw.menu), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        shadowOf(activity).clickMenuItem(R.id.stop);
        // The field is read again so the check applies to whatever player the activity now holds.
        assertFalse(((MediaPlayer) field.get(activity)).isPlaying());
        tap(0);
        // Recreating destroys the old activity; after the looper idles, the player it used must be
        // released, which leaves it in END.
        activity.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    private void saveRow(int position) {
        // A long press opens a dialog titled with the row's name whose only item saves the clip.
        list.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getItemAtPosition(position), shadowOf(menu).getTitle());
        assertEquals(1, shadowOf(menu).getAdapter().getCount());
        assertEquals("Save to SD card", shadowOf(menu).getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        // Runs what the save posted to the main thread, such as its toast, before the caller's
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveAsRingtoneCopiesTheSoundAndRegistersIt() throws Exception {
        saveRow(3);
        // The expected name joins a fixed prefix with the clip's resource id and .ogg, inside
        // media/audio/ringtones under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "media/audio/ringtones/soundboard_wolfenstein_3d" + R.raw.knife + ".ogg");
        // The source path is relative, so the test must run from the project folder; the copy must
        // match it byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/raw/knife.ogg").toPath()),
                Files.readAllBytes(saved.toPath()));
        // The first insert the save made through the content resolver.
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Knife", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAsRingtoneReportsAFolderItCannotWrite() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "media/audio");
        media.mkdirs();
        // A plain file named ringtones takes the folder's place, so the save cannot write there.
        new File(media, "ringtones").createNewFile();
        saveRow(3);
        assertEquals("Error, not saved", ShadowToast.getTextOfLatestToast());
        // A failed copy must not register anything.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void menuHoldsAboutAndStopAndAboutStartsTheAboutScreen() {
        // Opening the menu builds it, which getOptionsMenu needs to return it.
        activity.openOptionsMenu();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("About", menu.findItem(R.id.about).getTitle());
        assertEquals("Stop", menu.findItem(R.id.stop).getTitle());
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
