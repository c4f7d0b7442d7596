/*
 * Plays audio through one process-wide Player whose single MediaPlayer field always points at the
 * player made by the latest play call. Each play overload builds a new MediaPlayer, prepares it
 * synchronously, starts it, and then attaches the stored completion listener if there is one. On
 * an IOException it logs the error, releases that player and returns without starting it. stop and
 * release act only on the most recent player. getMusicTime uses its own temporary player and never
 * touches the shared field.
 */
package com.lorbedex.ddb.voice;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

import org.xutils.x;

public class Player {
    /**
     * Created eagerly, and the constructor is private, so getPlayer is the only way to reach the
     * instance.
     */
    private static Player player = new Player();
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    private Player(){

    }

    public static Player getPlayer(){
        return player;
    }

    public void play(Uri url){
        // This replaces the previous reference, so a later stop or release reaches only the player
        // made here.
        mediaPlayer = new MediaPlayer();
        try{
            mediaPlayer.setDataSource(x.app(),url);
            // prepare blocks until the source is ready, so start runs only after a successful
            // prepare.
            mediaPlayer.prepare();
        }
        catch (IOException e){
            Log.e("Player","文件读取错误"+url.toString());
            mediaPlayer.release();
            return;
        }
        mediaPlayer.start();
        if(onCompletionListener!=null){
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }
    }

    public void play(String url){
        mediaPlayer = new MediaPlayer();
        try{
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        }
        catch (IOException e){
            Log.e("Player","文件读取错误"+url);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.start();
        if(onCompletionListener!=null){
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }

    }

    public void play(String url,MediaPlayer.OnCompletionListener onCompletionListener){
        // The listener is stored in the field, so later play calls that take no listener argument
        // attach it too.
        this.onCompletionListener = onCompletionListener;
        mediaPlayer = new MediaPlayer();
        try{
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        }
        catch (IOException e){
            Log.e("Player","文件读取错误"+url);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.start();
        if(this.onCompletionListener!=null){
            mediaPlayer.setOnCompletionListener(this.onCompletionListener);
        }
    }

    public void stop(){
        if(mediaPlayer!=null){
            try{
                mediaPlayer.stop();
            }
            catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    public void release(){
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }

    public String getMusicTime(String url){
        MediaPlayer mediaPlayer = new MediaPlayer();
        int seconds = 0;
        int length = 0;
        try{
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            length = mediaPlayer.getDuration();
            seconds = length/1000;
        }
        catch (IOException e){
            Log.e("Player长度","文件读取错误"+url);
        }
        mediaPlayer.release();
        // The result is only the seconds remainder modulo 60. A duration of 125000 ms gives
        // seconds 125 and returns "5". On a read error seconds stays 0 and the method returns "0".
        length = seconds%60;
        Log.e("Player长度","长度:"+length);
        return ""+length;
    }

}
