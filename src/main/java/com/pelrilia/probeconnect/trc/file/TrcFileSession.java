/*
 * Keeps a trc recording in memory as session info, wave lists and events grouped by type, and
 * moves it to and from a TrcFile. populateFile copies the info fields into the header and the wave
 * lists into wave beans. It then sets the header and event record sizes from the version and
 * writes the file. syncFromFile reads the file and rebuilds info, waves and the event classifier
 * from what was parsed. Both use the path in file.fileName; the session's own fileName field is
 * not read by these methods. The getters create empty containers when a field is null.
 */
package com.pelrilia.probeconnect.trc.file;

import com.pelrilia.probeconnect.trc.session.TrcEventClassifier;
import com.pelrilia.probeconnect.trc.session.TrcSessionInfo;
import com.pelrilia.probeconnect.trc.session.TrcWaveStore;
import com.pelrilia.probeconnect.trc.bean.TrcEventBean;
import com.pelrilia.probeconnect.trc.bean.TrcEventGroup;
import com.pelrilia.probeconnect.trc.bean.TrcTime;
import com.pelrilia.probeconnect.trc.bean.TrcWaveDataBean;

import java.util.List;

/**
 * Trc文件在内存中的表现形式：
 * - 读取文件后，数据分散到各个容器里；
 * - 给文件写数据时，数据集中在各个容器里；
 */
public final class TrcFileSession {

    public TrcFile file = new TrcFile();

    public String fileName;
    /**
     * 监护信息
     */
    private TrcSessionInfo info = new TrcSessionInfo();
    /**
     * 波形
     */
    private TrcWaveStore waves = new TrcWaveStore();
    /**
     * 事件
     */
    private TrcEventClassifier events = new TrcEventClassifier();

    /**
     * @return 填充到文件
     */
    public final boolean populateFile() {
        // File.HEADER
        file.header.setMajor(info.major);
        file.header.setMinor(info.minor);
        // The version string is built as major.minor, for example "3.1". A version not listed
        // below leaves head_size unchanged.
        String version = info.major + "." + info.minor;
        switch (version) {
            // Version 3.0 has no break and falls through to the 3.1 case, so both get a 4096-byte
            // header.
            case "3.0":
                // 新版改header长度
            case "3.1":
                file.header.setHead_size(4096);
                break;
            case "1.0":
            case "2.0":
            case "2.1":
            case "2.2":
            case "2.3":
            case "2.4":
            case "2.6":
            case "2.7":
                file.header.setHead_size(1024);
                break;
        }
        file.header.getPatient_info().setId(info.patientId);
        file.header.getPatient_info().setName(info.patientName);
        file.header.getPatient_info().setAge(info.age);
        file.header.getPatient_info().setFetation_times(info.fetationTimes);
        file.header.getPatient_info().setLabor_times(info.laborTimes);
        file.header.setAFMExist(info.afmExist);
        file.header.setUAExitst(info.uaExist);
        file.header.setFHR1Exist(info.fhr1Exist);
        file.header.setFHR2Exist(info.fhr2Exist);
        // Date and time are wrapped in separate TrcTime objects before going into the monitor
        // info.
        TrcTime d = new TrcTime();
        d.setDate(info.date);
        TrcTime t = new TrcTime();
        t.setDate(info.time);
        file.header.getMonitor_info().setDate(d);
        file.header.getMonitor_info().setTime(t);
        file.header.getMonitor_info().setTime_len(info.timeLen);
        file.header.getMonitor_info().setGes_week(info.gesWeek);
        file.header.getMonitor_info().setGes_day(info.gesDay);
        // Both the header dot count and the wave length come from info.dotCount, not from the
        // sizes of the wave lists.
        file.header.setDot_count(info.dotCount);
        file.header.setEvent_count(info.eventCount);
        file.header.setExScoreModels(info.exScoreModels);
        // File.WAVE
        file.waveData.setLen(info.dotCount);
        file.waveData.setmFHR1Bean(toWaveBean(waves.fhr1));
        file.waveData.setmFHR2Bean(toWaveBean(waves.fhr2));
        file.waveData.setmUABean(toWaveBean(waves.ua));
        file.waveData.setmAFMBean(toWaveBean(waves.afm));
        // File.Event
        setEventLength(info.major, info.minor);
        file.events.setmEventBeans(
                events.getEventGroup() == null ? null : events.getEventGroup().getmEventBeans());
        boolean flag = false;
        try {
            flag = file.writeFile();
        } catch (Exception ignored) {
        }
        return flag;
    }

    /**
     * Uses the same record sizes as readFile: 36, 76 or 131 bytes depending on the version. Unlike
     * readFile, it has no default case.
     */
    private void setEventLength(int mVar, int minVar) {
        String version = String.valueOf(mVar) + "." + String.valueOf(minVar);
        switch (version) {
            case "1.0":
            case "2.0":
            case "2.1":
            case "2.2":
            case "2.3":
            case "2.4":
            case "2.6":
                file.events.setLen(36);
                break;
            case "2.7":
            case "3.0":
                file.events.setLen(76);
                break;
            case "3.1":
                file.events.setLen(131);
                break;
        }
    }

    /**
     * Wraps one channel's list in a new bean; a null list is passed straight through to setData.
     */
    private static TrcWaveDataBean toWaveBean(List<Integer> col) {
        TrcWaveDataBean b = new TrcWaveDataBean();
        b.setData(col);
        return b;
    }

    /**
     * @return 从文件同步
     */
    public final boolean syncFromFile() {
        boolean flag = false;
        try {
            // The syncing below runs even when readFile returned false, copying whatever the
            // containers hold at that point.
            flag = file.readFile();
            // SessionInfo
            {
                if (file.header != null) {
                    info = new TrcSessionInfo();
                    info.major = file.header.getMajor();
                    info.minor = file.header.getMinor();
                    info.patientId = file.header.getPatient_info().getId();
                    info.patientName = file.header.getPatient_info().getName();
                    info.age = file.header.getPatient_info().getAge();
                    info.fetationTimes = file.header.getPatient_info().getFetation_times();
                    info.laborTimes = file.header.getPatient_info().getLabor_times();
                    // A null date or time object here throws, and the outer catch then skips the
                    // wave and event sections.
                    info.date = file.header.getMonitor_info().getDate().getDate();
                    info.time = file.header.getMonitor_info().getTime().getDate();
                    info.timeLen = file.header.getMonitor_info().getTime_len();
                    info.dotCount = file.header.getDot_count();
                    info.eventCount = file.header.getEvent_count();
                    info.gesWeek = file.header.getMonitor_info().getGes_week();
                    info.gesDay = file.header.getMonitor_info().getGes_day();
                    info.exScoreModels = file.header.getExScoreModels();
                    info.fhr1Exist = file.header.isFHR1Exist();
                    info.fhr2Exist = file.header.isFHR2Exist();
                    info.afmExist = file.header.isAFMExist();
                    info.uaExist = file.header.isUAExitst();
                }
            }
            // Waves
            {
                if (file.waveData != null) {
                    waves = new TrcWaveStore();
                    waves.load(
                            file.waveData.getmFHR1Bean().getListData(),
                            file.waveData.getmFHR2Bean().getListData(),
                            file.waveData.getmUABean().getListData(),
                            file.waveData.getmAFMBean().getListData());
                }
            }
            // Events
            {
                // When the file has no events, the previous classifier is kept rather than
                // replaced.
                if (!file.events.isEmpty()) {
                    events = new TrcEventClassifier();
                    // Sets the event record length for the version just read, so writing the file
                    // again uses that length.
                    setEventLength(file.header.getMajor(), file.header.getMinor());
                    TrcEventClassifier classifier = events;
                    TrcEventGroup group = file.events;
                    classifier.type259Events.clear();
                    classifier.type257Events.clear();
                    classifier.type258Events.clear();
                    classifier.type1065Events.clear();
                    classifier.type533Events.clear();
                    // 按事件类型分类
                    for (TrcEventBean bean : group.getmEventBeans()) {
                        switch (bean.getEventType()) {
                            case 257:
                                TrcEventClassifier.addEvent(bean, classifier.type257Events);
                                break;
                            case 258:
                                TrcEventClassifier.addEvent(bean, classifier.type258Events);
                                break;
                            case 259:
                                TrcEventClassifier.addEvent(bean, classifier.type259Events);
                                break;
                            case 533:
                                TrcEventClassifier.addEvent(bean, classifier.type533Events);
                                break;
                            case 1065:
                                TrcEventClassifier.addEvent(bean, classifier.type1065Events);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        // This returns readFile's result, so it can be true even when an exception stopped the
        // sync partway.
        return flag;
    }

    /**
     * Creates an empty container when the field is null, so callers never receive null.
     */
    public final TrcSessionInfo getInfo() {
        if (info == null) {
            info = new TrcSessionInfo();
        }
        return info;
    }

    public final TrcWaveStore getWaves() {
        if (waves == null) {
            waves = new TrcWaveStore();
        }
        return waves;
    }

    public final TrcEventClassifier getEvents() {
        if (events == null) {
            events = new TrcEventClassifier();
        }
        return events;
    }
}
