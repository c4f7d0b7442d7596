/*
 * Reads and writes a trc file made of a header block, a wave block and an event block, stored in
 * that order. readFile loads the whole file into memory and takes the header size from offset 4.
 * It parses the header from the start, then uses the header's dot count, channel flags, version
 * and event count to parse the waves and events. These reads walk through the file via the
 * parser's startIndex. writeFile writes the getData output of the header, waves and events in the
 * same order. Both methods report failure by returning false; only a null fileName throws.
 */
package com.pelrilia.probeconnect.trc.file;

import com.pelrilia.probeconnect.trc.bean.TrcEventGroup;
import com.pelrilia.probeconnect.trc.bean.TrcHeadInfo;
import com.pelrilia.probeconnect.trc.bean.TrcWaveDataDroup;
import com.pelrilia.probeconnect.utility.ByteCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * trc 文件格式
 */

public final class TrcFile {

    /**
     * 头信息
     */
    TrcHeadInfo header;
    /**
     * 波形（wave[4] * dotCount）
     */
    TrcWaveDataDroup waveData;
    /**
     * 事件
     */
    TrcEventGroup events;

    /**
     * Must be set before readFile or writeFile, which throw NullPointerException without it.
     */
    public String fileName;

    /**
     * Built over the header, wave and event containers created in the constructor; readFile
     * reaches the containers through this parser.
     */
    private TrcDataParser parser;

    public TrcFile() {
        header = new TrcHeadInfo();
        waveData = new TrcWaveDataDroup();
        events = new TrcEventGroup();
        parser = new TrcDataParser(header, waveData, events);
    }

    public final boolean readFile() {
        Objects.requireNonNull(fileName, "File name can not null");
        FileInputStream input = null;
        boolean flag = true;
        ByteArrayOutputStream baos = null;
        try {
            input = new FileInputStream(new File(fileName));
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int read;
            // Copies the file into memory in 512-byte chunks until read returns -1 at end of file.
            while ((read = input.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, read);
                baos.flush();
            }
            byte[] bytes = baos.toByteArray();
            if (bytes != null) {
                // Reads pass the parser along with parser.startIndex. Resetting the index to 0
                // makes the header block start at the first byte of the file.
                parser.startIndex = 0;
                System.out.println("\u6570\u636e\u603b\u957f\u5ea6\uff1a");
                System.out.println(bytes.length);
                // 文件头长度位于偏移4处
                int headSize = ByteCodec.readInt(bytes, 4, null);
                parser.header.setHead_size(headSize);
                System.out.println("\u6587\u4ef6\u5934\u957f\u5ea6\uff1a");
                System.out.println(headSize);
                parser.header.parseData(ByteCodec.readBytes(bytes, parser.startIndex, headSize, parser));
                int dotCount = parser.header.getDot_count();
                System.out.println("\u5355\u4e2a\u6ce2\u5f62\u957f\u5ea6\uff1a");
                System.out.println(dotCount);
                int eventCount = parser.header.getEvent_count();
                // 波形
                if (dotCount > 0) {
                    parser.waveData.setLen(dotCount);
                    parser.header.getMajor();
                    parser.waveData.setVersion(parser.header.getMajor());
                    parser.waveData.setFHR1Exist(parser.header.isFHR1Exist());
                    parser.waveData.setFHR2Exist(parser.header.isFHR2Exist());
                    parser.waveData.setUAExitst(parser.header.isUAExitst());
                    parser.waveData.setAFMExist(parser.header.isAFMExist());
                    parser.waveData.parseData(ByteCodec.readBytes(bytes, parser.startIndex, dotCount * 4, parser));
                }
                // 事件
                if (eventCount > 0) {
                    parser.events.setmEventNum(eventCount);
                    int major = parser.header.getMajor();
                    int minor = parser.header.getMinor();
                    int eventLen;
                    // The event record size depends on the version: version 3.1 with 10 events
                    // reads 1310 bytes. An unlisted version sets the size to 0, so no event bytes
                    // are read.
                    switch (String.valueOf(major) + "." + String.valueOf(minor)) {
                        case "1.0":
                        case "2.0":
                        case "2.1":
                        case "2.2":
                        case "2.3":
                        case "2.4":
                        case "2.6":
                            eventLen = 36;
                            break;
                        case "2.7":
                        case "3.0":
                            eventLen = 76;
                            break;
                        case "3.1":
                            eventLen = 131;
                            break;
                        default:
                            eventLen = 0;
                            break;
                    }
                    parser.events.setLen(eventLen);
                    parser.events.parseData(ByteCodec.readBytes(bytes, parser.startIndex, parser.events.getLen() * eventCount, parser));
                }
            }
        } catch (Exception e) {
            // Any exception, including a file shorter than the header claims, ends parsing with
            // false. Fields parsed before the failure keep their values.
            flag = false;
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            System.gc();
        }
        return flag;
    }

    public final boolean writeFile() {
        Objects.requireNonNull(fileName, "File name can not null");
        FileOutputStream output = null;
        boolean succ = false;
        try {
            File file = new File(fileName);
            // Missing parent directories are created so that opening the output stream does not
            // fail on a new path.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            output = new FileOutputStream(file);
            byte[] data;
            // The header is always written; the wave and event blocks are written only when their
            // getData returns non-null.
            data = header.getData();
            output.write(data);
            // 波形
            data = waveData.getData();
            if (data != null) {
                output.write(data);
            }
            // 事件
            data = events.getData();
            if (data != null) {
                output.write(data);
            }
            // 保存
            output.flush();
            succ = true;
        } catch (Exception ignored) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }
        }
        return succ;
    }
}
