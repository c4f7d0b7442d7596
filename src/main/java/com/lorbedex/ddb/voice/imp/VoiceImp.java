/*
 * Records microphone audio into a PCM file and converts it to WAV when recording stops. Each
 * startVoice call runs init, which names both files from the current millisecond time, opens the
 * stream that the Recorder callback writes into, and builds a new Recorder. Recording then begins
 * and onStart fires. stopVice closes the stream. Only when more than one second has passed does it
 * convert PCM to WAV, delete the PCM file and report the WAV path through onVoiceFinish.
 * cancelVice and the short branch stop and close without converting.
 */
package com.lorbedex.ddb.voice.imp;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.lorbedex.ddb.voice.Recorder;
import com.lorbedex.ddb.voice.Voice;
import com.lorbedex.ddb.voice.VoiceListener;
import com.lorbedex.ddb.voice.model.OnByteBufferDataChangeListener;
import com.lorbedex.ddb.voice.utils.PcmToWavUtil;
import com.lorbedex.ddb.voice.utils.VoiceConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

public class VoiceImp implements Voice {
    String dateTime;
    String fileName;
    String fileNameWAV;
    Recorder mRecorder;
    FileOutputStream mStream;
    byte[] output;
    String outpath;
    private Context context;
    private PcmToWavUtil pcmToWavUtil = new PcmToWavUtil();
    private static final int NUM_SAMPLES = 128;
    private static final String DEBUG_TAG = "VoiceImp";
    private Date startDate;
    private Date endDate;
    private VoiceListener voiceListener;
    private String tag;

    public VoiceImp(Context context,VoiceListener voiceListener){
        this.context = context;
        this.voiceListener = voiceListener;
    }

    private void init(){
        // One timestamp feeds both names, so the .pcm and .wav paths differ only in their
        // extension.
        this.dateTime = "" +new Date().getTime();
        this.fileName = VoiceConfig.getSdCardPathVoice()+this.dateTime+".pcm";
        this.fileNameWAV = VoiceConfig.getSdCardPathVoice()+this.dateTime+".wav";
        // If the stream cannot be opened, a toast is shown but recording still goes on. The
        // callback then skips writes because mStream is null.
        if(!createOutputFile(this.fileName)){
            Toast.makeText(context,"创建文件失败~",Toast.LENGTH_SHORT).show();
        }
        // 16 kHz mono 16-bit PCM from the microphone, read in chunks of NUM_SAMPLES.
        mRecorder = new Recorder(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                MediaRecorder.AudioSource.MIC, NUM_SAMPLES, new OnByteBufferDataChangeListener() {
            @Override
            public void onDataChange(int size, ByteBuffer buffer) {
                try {
                    // After closeStream sets mStream to null, late callbacks skip writing instead
                    // of using a closed stream.
                    if (mStream != null) {
                        mStream.write(buffer.array());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each 16-bit sample takes 2 bytes, so 2 * 128 gives 256 bytes.
        output = new byte[2 * NUM_SAMPLES];
    }
    @Override
    public void startVoice(){
        // init must run first, because it creates the mRecorder that the next line uses.
        init();
        mRecorder.startRecording();
        startDate = new Date(System.currentTimeMillis());
        if(voiceListener!=null){
            voiceListener.onStart();
        }
        Log.i(DEBUG_TAG,"开始录音，文件路径"+this.fileNameWAV);
    }

    @Override
    public void startVoice(String tag){
        // The tag is kept for onVoiceFinish. The untagged startVoice does not reset it, so it
        // keeps the previous value.
        this.tag = tag;
        init();
        mRecorder.startRecording();
        startDate = new Date(System.currentTimeMillis());
        if(voiceListener!=null){
            voiceListener.onStart();
        }
        Log.i(DEBUG_TAG,"开始录音，文件路径"+this.fileNameWAV);
    }

    @Override
    public void stopVice(){
        endDate = new Date(System.currentTimeMillis());
        // startVoice must have run, since startDate is read here. For example, 800 ms shows the
        // toast and reports nothing, while 1500 ms goes on to conversion.
        long time = (endDate.getTime()-startDate.getTime());
        Log.i("计算时间差", time + "");
        if (time > 1000) {
            mRecorder.stop();
            // The stream is closed before conversion, so the PCM file is complete when pcmToWav
            // reads it.
            closeStream();
            Log.i(DEBUG_TAG,"结束录音");
            // Built from the same timestamp, this equals fileNameWAV, which is the path the
            // listener receives.
            this.outpath = this.fileName.replace(".pcm", ".wav");
            pcmToWavUtil.pcmToWav(this.fileName, this.outpath);
            deleteFile(this.fileName);
            if(voiceListener!=null){
                voiceListener.onVoiceFinish(this.tag,this.fileNameWAV);
            }
        } else {
            Toast.makeText(context, "不能低于1秒", Toast.LENGTH_SHORT).show();
            mRecorder.stop();
            closeStream();
        }
    }

    @Override
    public void cancelVice(){
        // Works like the short branch of stopVice, with no conversion and no listener call.
        mRecorder.stop();
        closeStream();
    }

    private void closeStream() {
        if (mStream != null) {
            try {
                mStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The null value stops the recorder callback from writing and makes a repeated close
            // do nothing.
            mStream = null;
        }
    }

    private boolean createOutputFile(String fileName) {
        try {
            mStream = new FileOutputStream(new File(fileName));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false when the path is missing or names a directory, and otherwise returns the
        // result of delete.
        if (file.isFile() && file.exists()) {
            return file.delete(); //删除文件
        }
        return false;
    }
}
