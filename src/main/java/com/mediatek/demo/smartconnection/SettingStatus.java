/*
 * Singleton wrapper around JniLoader that starts and stops smart connection and remembers whether
 * sending is active. init must run before anything else: it loads the native library and creates
 * the loader. stopConnection, initSmartConnection and setSendInterval return early while the
 * loader is null, but startConnection needs init to have run.
 */
package com.mediatek.demo.smartconnection;

public class SettingStatus {
    private static SettingStatus ourInstance = new SettingStatus();
    private JniLoader loader;
    private boolean isSend = false;

    public static SettingStatus getInstance() {
        return ourInstance;
    }

    private SettingStatus() {
    }

    public void init(){
        JniLoader.LoadLib();
        loader=new JniLoader();
        loader.GetProtoVersion();
        loader.GetLibVersion();
    }

    public void startConnection(String ssid,String password,String accessPassword)
    {
        loader.StartSmartConnection(ssid,password,accessPassword);
        // This flag is what getSendStatus reports; stopConnection resets it.
        isSend = true;
    }

    public void stopConnection(){
        if(loader==null){
            return ;
        }
        loader.StopSmartConnection();
        isSend = false;
    }

    public int initSmartConnection(String ssid, String password, int socketSendEnabled, int multicastType, int broadcastType){
        // Returned as 0 when init has not yet created the loader.
        int i = 0;
        if (loader == null) {
            return i;
        }
        return loader.InitSmartConnection(ssid, null, socketSendEnabled, multicastType, broadcastType);
    }

    public void setSendInterval(float nMinSendInterval, float nMaxSendInterval){
        if(loader==null){
            return ;
        }
        loader.SetSendInterval(nMinSendInterval, nMaxSendInterval);
    }

    public boolean getSendStatus(){
        return isSend;
    }
}
