/*
 * Plays a single audio URL while a non-cancelable dialog shows its progress. The constructor
 * stores the fields and runs init. init builds the dialog and starts asynchronous preparation, and
 * the prepared callback changes the message and starts playback. showDialog must be called
 * separately to make the dialog visible. The end of playback and the close button both lead to
 * close, which stops and releases the player and dismisses the dialog.
 */
package com.lorbedex.ddb.voice;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class PlayerTools {
    private String url;
    private MediaPlayer mediaPlayer;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private Context context;
    private String title;

    public PlayerTools(Context context,String url,String title){
        this.context = context;
        this.url = url;
        this.title = title;
        // init reads title and url, so they must be assigned before it runs.
        init();
        Log.i("PlayerTools","播放文件:"+url);
    }

    public PlayerTools(Context context,String url){
        this.context = context;
        this.url = url;
        // An empty title makes init skip setting a dialog title.
        title = "";
        init();
        Log.i("PlayerTools","播放文件:"+url);
    }

    private void init(){
        mediaPlayer = new MediaPlayer();
        builder = new AlertDialog.Builder(context);
        builder.setMessage("加载中...");
        if(!"".equals(title)){
            builder.setTitle("播放:"+title);
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                PlayerTools.this.close();
            }
        });
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(context,"播放完毕"+title,Toast.LENGTH_SHORT).show();
                PlayerTools.this.close();
            }
        });
        builder.setCancelable(false);
        dialog = builder.create();
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and playback starts in onPrepared, not in this method.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    dialog.setMessage("播放中...");
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            // Setting the field to null makes close skip stop and release on the player that was
            // already released.
            mediaPlayer = null;
            dialog.setMessage("加载失败");
        }
    }

    public void showDialog(){
        if(dialog!=null){
            dialog.show();
        }
    }

    public void close(){
        // After the first close the field is null, so a second call, for example from the button
        // after completion, leaves the player alone.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(dialog!=null){
            dialog.dismiss();
        }
        if(dialog!=null){
            dialog.dismiss();
        }
    }

}
