/*
 * A singleton for audio. player loops background music and obeys music_on; player1 loops
 * read-aloud audio and is controlled separately; a SoundPool plays short effects. getMIDFile
 * copies an asset into a temporary file, opens it and removes its name, then hands over the
 * descriptor for setDataSource, after which midFile is closed. The constructor uses
 * UIGameActivity.instance, so that activity must be set before the first getInstance call.
 */
package com.zenvevan;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zentezo.demo.R;
import com.menu.forms.PoemContentForm;
import com.uigameone.UIGameActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

public class SoundPlayer {	
	private static SoundPlayer instance;

	/**
	 * After stop or configStop releases a player, it is replaced with a new one so that later
	 * reset and setDataSource calls have a usable player.
	 */
	private MediaPlayer player =new MediaPlayer(); 
	private MediaPlayer player1 =new MediaPlayer(); 

	private SoundPool soundPool;
	private HashMap<Integer,Integer> soundPoolMap;
	private int streamVolume;
	/**
	 * music_on governs the background player and the effects, but none of the player1 methods.
	 */
	private boolean music_on = true;		
	private boolean isPaused = false;
	// the copy that getMIDFile opened last, closed once setDataSource has taken it
	private FileInputStream midFile;
	
	// copies the asset into a temp file so MediaPlayer can read it via a file descriptor
	private FileDescriptor getMIDFile(String fileName){
		FileDescriptor fd = null;
		try{
			InputStream content = UIGameActivity.instance.getInputStream(fileName);

			
			File f_mid = File.createTempFile("mediaplayertmp", 
					PathConst.SUFFIX_MIC.replace(".", ""), 
							UIGameActivity.instance.getFilesDir());
			
			FileOutputStream content_writer = new FileOutputStream(f_mid); 
		    BufferedOutputStream outb = new BufferedOutputStream(content_writer);
		    
		    byte[] buf = new byte[128];
		    int n = 0;
			while((n = content.read(buf)) > 0){
				outb.write(buf, 0, n);
			}
			outb.close();
			content_writer.close();
			content.close();
			
			FileInputStream fr = new FileInputStream(f_mid); 
			// The open descriptor keeps the data readable once the copy's name is gone.
			f_mid.delete();

			midFile = fr;
			fd = fr.getFD();
			

			
		}
		catch(Exception e){
			e.printStackTrace();
			
		}
		return fd;
	}

	
	private SoundPlayer(){
		initSounds(); 
		// Registers the kakaka sound under ID_SOUND, so play(GameConst.ID_SOUND, loop) plays it.
		loadSfx(R.raw.kakaka, GameConst.ID_SOUND);
	}
	
	public static SoundPlayer getInstance(){
		if(instance==null){
			instance= new SoundPlayer();
		}
		return instance;
	}
	
	
	/**
	 * Does nothing when player is paused or idle, because isPlaying is false in those states.
	 */
	public void configStop(){
		if (player.isPlaying()){
			player.stop();
			player.release();
			player=new MediaPlayer();
		}
	}
	
	public void configStop1(){
		if (player1.isPlaying()){
			player1.stop();
			player1.release();
			player1=new MediaPlayer();
		}
	}


	public void initSounds() {
		// Allows up to 100 streams at once. The volume is read a single time here, so later
		// changes to the system volume are not picked up.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer,Integer>();
		AudioManager mgr = (AudioManager)UIGameActivity.instance.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		
	}

	public boolean isMusic_on() {
		return music_on;
	}

	public void loadSfx(int resID,int soundID) {
		soundPoolMap.put(soundID, soundPool.load(UIGameActivity.instance, resID, soundID));
	}
	

	/**
	 * isPaused is set only when a pause really happened, so the no-argument start() resumes only
	 * after this call.
	 */
	public void pause(){
		if(music_on){
			if(player.isPlaying()){
				player.pause();
				isPaused = true;
			}
		}
	}
	
	public void pause1(){
		if(player1.isPlaying()){
			player1.pause();
		}
	}

	/**
	 * An id never passed to loadSfx yields null, and unboxing that null throws
	 * NullPointerException.
	 */
	public void play(int soundId,int loop) {
		if(music_on){
			soundPool.play(soundPoolMap.get(soundId), streamVolume,
					streamVolume, 1, loop, 1f);
		}
	}

	public void setMusic_on(boolean music_on) {
		this.music_on = music_on;
	}
	
	
	public void start(){
		if(music_on){
			if(isPaused){
				player.start();
				isPaused = false;
			}
		}
	}

	/**
	 * reset allows setDataSource from any state. midFile is closed once setDataSource has returned
	 * with the descriptor, and prepare runs synchronously before playback loops.
	 */
	public void start(String fileName){
		if(music_on){
			try {
				player.reset();
				player.setDataSource(getMIDFile(fileName));
				midFile.close();
				player.prepare();
				player.setLooping(true);
				player.start();		  
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void start1(){
		// Resumes player1 only while PoemContentForm.isPlay is true.
		if(PoemContentForm.isPlay){
			player1.start();
		}
	}
	

	/**
	 * Not gated by music_on, so read-aloud audio plays even when background music is off.
	 */
	public void startRead(String fileName){
		try {
			player1.reset();
			player1.setDataSource(getMIDFile(fileName));
			midFile.close();
			player1.prepare();
			player1.setLooping(true);
			player1.start();		  
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Works like configStop, but only while music_on is true.
	 */
	public void stop(){
		if(music_on){
			if (player.isPlaying()){
				player.stop();
				player.release();
				player=new MediaPlayer();
			}
		}
	}
}
