/*
 * Broadcasts named events through the default EventBus to subclasses that handle one name each.
 * Each subscriber registers on construction and adds itself to a static count per name. Post
 * stamps that count on the Event, so an optional EventMonitor gets AfterFired once that many
 * handlers have finished. Every Event reaches both handler methods of every registered subscriber,
 * and each subscriber runs Execute only in the one whose thread mode and name match.
 */
package com.lorbedex.ddb.util;

import android.util.Log;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventSubscriber {
    /**
     * 事件数据类
     */
    public static class Event{
        private String Name;
        private JsonHelper.JsonNode Params;
        private EventMonitor Monitor;
        /**
         * The number of subscribers for this name at the moment of posting, against which
         * completed executions are counted.
         */
        private int CallCount;
        private int Called;
        private void BeforePost(){ if (Monitor != null) Monitor.BeforePost(this); }
        private void AfterPost(){ if (Monitor != null) Monitor.AfterPost(this); }
        private void BeforeExecute(){ if (Monitor != null) Monitor.BeforeExecute(this); }
        /**
         * Counts finished executions under a lock because async handlers may finish concurrently.
         * AfterFired runs once the count reaches CallCount, so with two subscribers it runs after
         * the second. Without a monitor nothing is counted.
         */
        private void AfterExecute(){
            if (Monitor != null) {
                int called;
                synchronized (this) { called = ++Called; }
                Monitor.AfterExecute(this);
                if (called == CallCount)
                    Monitor.AfterFired(this);
            }
            }

        public Event(String event, JsonHelper.JsonNode params){
            Name = event;
            Params = params;
            Monitor = null;
            Called = 0;
        }
        public Event(String event, JsonHelper.JsonNode params, EventMonitor monitor){
            Name = event;
            Params = params;
            Monitor = monitor;
            Called = 0;
        }
        public String getName(){ return Name; }
        public JsonHelper.JsonNode getParams(){ return Params; }
        public EventMonitor getMonitor(){ return Monitor; }
        public int getCallCount(){ return CallCount; }
        public void setCallCount(int value){ CallCount = value; }
    }

    /**
     * 监视事件运行过程
     */
    public static interface EventMonitor{
        void BeforePost(Event event);
        void AfterPost(Event event);
        void BeforeExecute(Event event);
        void AfterExecute(Event event);
        void AfterFired(Event event);
    }
    /**
     * Maps an event name to its number of registered subscribers, updated by the constructor and
     * by Unsubscribe.
     */
    private static HashMap<String, Integer> Registry = new HashMap<String, Integer>();
    public static void Post(String event, JsonHelper.JsonNode params){
        Post(event, params, null);
    }
    /**
     * With no subscribers, no Event is posted and the monitor gets only AfterFired. Otherwise
     * AfterPost runs in finally. For async subscribers it may come before their executions.
     */
    public static void Post(String event, JsonHelper.JsonNode params, EventMonitor monitor){
        Log.i("EventEntry", event + " 事件触发");
        int cnt = 0;
        if (Registry.containsKey(event))
            cnt = Registry.get(event);
        Event evt = new Event(event, params, monitor);
        evt.setCallCount(cnt);
        if (cnt > 0) {
            evt.BeforePost();
            try {
                EventBus.getDefault().post(evt);
            }
            finally {
                evt.AfterPost();
            }
        }
        else if (monitor != null)
            monitor.AfterFired(evt);
    }

    public abstract void Execute(Event event);

    private String AcceptName;
    private boolean RunInMainThread;

    /**
     * Registers with EventBus before counting, so a Post racing construction may see one fewer
     * subscriber than will receive the event.
     */
    public EventSubscriber(String name, boolean runInMainThread){
        Log.d("EventEntry", name + " 事件注册");
        AcceptName = name;
        RunInMainThread = runInMainThread;
        EventBus.getDefault().register(this);
        int cnt = 1;
        if (Registry.containsKey(name))
            cnt += Registry.get(name);
        Registry.put(name, cnt);
        Log.d("信号注册", name + "注册完成");
    }

    /**
     * Decrements only while still registered, so repeat calls, including the one from finalize,
     * count once.
     */
    public void Unsubscribe(){
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Log.d("信号注册", AcceptName + "注册已取消");
            Registry.put(AcceptName, Registry.get(AcceptName) - 1);
        }
    }
    @Override
    protected void finalize() throws Throwable {
        Unsubscribe();
        super.finalize();
    }

    /**
     * Called on the main thread for every Event. It acts only for subscribers created with
     * runInMainThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(Event evt){
        Log.d("EventEntry", evt.getName() + " 事件接收 MAIN");
        if (RunInMainThread && evt.getName().equals(AcceptName))
            DoExecute(evt);
    }
    /**
     * Called on a background thread for every Event. It acts only for subscribers that did not
     * request the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void OnAsyncThread(Event evt){
        Log.d("EventEntry", evt.getName() + " 事件接收 ASYNC");
        if (!RunInMainThread && evt.getName().equals(AcceptName))
            DoExecute(evt);
    }

    /**
     * AfterExecute runs in finally, so a throwing Execute still counts toward AfterFired.
     */
    public void DoExecute(Event event){
        try {
            event.BeforeExecute();
            Execute(event);
        }
        finally {
            event.AfterExecute();
        }
    }
}
