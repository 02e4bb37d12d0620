/*
 * Singleton holding a screen-size bucket and a "strong device" flag, both set by init from the
 * window width and the first line of /proc/meminfo. init must run before the screen getters, which
 * read mScreenSize. It also wraps the music stream's volume through the AudioManager of
 * ResourcesManager's activity.
 */
package com.selvanor.bl.general;

import android.content.Context;
import android.media.AudioManager;

import com.belvolin.sys.ScreenSize;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Device {

	private static final Device INSTANCE = new Device();
	
	public ScreenSize mScreenSize;
	public Boolean mIsDeviceStrong;
	
	public static Device getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Widths under 240 also reach the else branch, so 200 and 600 both give S480x800, while 320
	 * gives S320X480.
	 */
	public static void init(int pWindowWidth,int pWindowHeight){
		if(pWindowWidth>=240 && pWindowWidth<320){
			getInstance().mScreenSize=ScreenSize.S240X320;
		}
	
		else if(pWindowWidth>=320 && pWindowWidth<480){
			getInstance().mScreenSize=ScreenSize.S320X480;
		}
		else{
			getInstance().mScreenSize=ScreenSize.S480x800;
		}
		
		getInstance().mIsDeviceStrong=false;
		// Token 1 of the first meminfo line, split on runs of spaces, is read as the total. Above
		// 600000 the device counts as strong. A missing token or a bad number leaves it false.
		String[] result = getTotalRAM().split(" +");
		try{
		long totalMemory =	Long.parseLong(result[1]);
		if(totalMemory>600000)
			getInstance().mIsDeviceStrong=true;
		}
		catch(Exception e){
			getInstance().mIsDeviceStrong=false;
		}
	}
	
	public static int getSceenWidth(){
		return getInstance().mScreenSize.getWidth();
	}
	
	public static int getSceenHeight(){
		return getInstance().mScreenSize.getHeight();
	}
	
	public static ScreenSize getScreenSize(){
		return getInstance().mScreenSize;
	}
	
	/**
	 * Returns only the first line of /proc/meminfo, or null if the file cannot be opened.
	 */
	public static String getTotalRAM() {

	    RandomAccessFile reader;
	    String load = null;

	    try {
	        reader = new RandomAccessFile("/proc/meminfo", "r");
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return load;
	    }

	    try {
	        load = reader.readLine();
	        reader.close();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    return (load);       
	 }
	
	public static Boolean isStrongDevice(){
		return true;
	}
	
	public static int getMaxVolume(){
		AudioManager audioManager = (AudioManager) ResourcesManager.getInstance().activity.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	public static void setVolume(int pVolume){
		
		AudioManager audioManager = (AudioManager) ResourcesManager.getInstance().activity.getSystemService(Context.AUDIO_SERVICE);
		// Flag 0 sets the music volume without showing Android's volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pVolume, 0);
	}
}
