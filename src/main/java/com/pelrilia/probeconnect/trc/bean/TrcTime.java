/*
 * Models a date and time in an 8-byte layout: one byte each for temprary, second, minute, hour,
 * day and month, then the year as a short. getData and parseData read and write that layout using
 * the position kept by TrcBaseBean. getOADate and getOATimeByte turn the fields into an OA date, a
 * double counting days from 1899-12-30 00:00. OAToDate and parseOAData turn such a double back
 * into fields through setDate.
 */
package com.pelrilia.probeconnect.trc.bean;

import com.pelrilia.probeconnect.utility.ByteCodec;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 日期和时间的实体Bean
 * 8 bytes
 *
 */
public class TrcTime extends TrcBaseBean {
    
	private static final long serialVersionUID = 5392982069107622170L;
	/**
	 * Kept through getData and parseData, but setDate and getDate never touch it.
	 */
	private int temprary;
	private int second;
	private int minute;
	private int hour;
	private int day;
	private int month;
	private short year;
    
    public TrcTime(){
		super();
		// Buffer length for both layouts, the 8-byte field form and the 8-byte double.
		len = 8;
    }
    
    public void setDate(Date date){
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	year = (short) cal.get(Calendar.YEAR);
    	month = cal.get(Calendar.MONTH) + 1; // 用Java的月份要做+1处理
    	day = cal.get(Calendar.DATE);
    	hour = cal.get(Calendar.HOUR_OF_DAY);
    	minute = cal.get(Calendar.MINUTE);
    	second = cal.get(Calendar.SECOND);
    }
    
    public Date getDate(){
    	Calendar cal = Calendar.getInstance();
    	cal.set(year, month - 1, day, hour, minute, second); //用Java的月份要做-1处理
    	return cal.getTime();
    }
    
	@Override
    public byte[] getData(){
        byte[] bytes = new byte[len];
        
        initStartPos();
        
        bytes[mStartIndex++] = (byte)temprary;
        bytes[mStartIndex++] = (byte)second;
        bytes[mStartIndex++] = (byte)minute;
        bytes[mStartIndex++] = (byte)hour;
        bytes[mStartIndex++] = (byte)day;
        bytes[mStartIndex++] = (byte)month;
        
        ByteCodec.writeShort(bytes,year,mStartIndex,this);
		
        return bytes;
    }
    
    @Override
    public void parseData(byte[] buff) {
        initStartPos();
        
		// Masked with 0xff so each field reads as 0 to 255.
		temprary = buff[mStartIndex++]&0xff;
		second = buff[mStartIndex++]&0xff;
		minute = buff[mStartIndex++]&0xff;
		hour = buff[mStartIndex++]&0xff;
		day = buff[mStartIndex++]&0xff;
		month = buff[mStartIndex++]&0xff;
		year = ByteCodec.readShort(buff,mStartIndex,this);
    }

	@Override
	public String toString() {
		return "TrcTime [temprary=" + temprary + ", second=" + second
				+ ", minute=" + minute + ", hour=" + hour + ", day=" + day
				+ ", month=" + month + ", year=" + year + "]";
	}
	
	public String getTime() {
		// Gives the same text as getOADateStr, such as 2024-03-05 08:07:09.
		return String.format("%02d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
	}
    
    /*
     * OA时间（通用的时间格式），时间戳是从1899/12/30开始计算的
     * OA的时间以天为单位
     */
    public String getOADateStr(){
    	return String.format("%02d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
    
    /**
     * 
     * @return OA 时间戳(double)
     */
    public double getOADate(){
    	// For example, 1900-01-01 12:00:00 is 2.5 days after the start date, so it returns 2.5.
    	double dData = 0;
    	
    	String sDate = getOADateStr();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
    	
    	try {
    		// OA的起始时间
    		Date javaStartDate = sdf.parse("1899-12-30 00:00:00"); 
    		// 结束的时间
    		Date endDate = sdf.parse(sDate); 
    		// The difference in milliseconds is turned into minutes here, then into days below;
    		// both dates are parsed in the default time zone.
    		double endms = (endDate.getTime() - javaStartDate.getTime())/1000.0/60.0;
    		dData = endms/60.0/24.0;
    		 
    	} catch (Exception e) {
			// An unparseable field string, such as a month of 0, gives 0.
			dData = 0;
		} 
    	 
    	return dData;
    }
    
    public byte[] getOATimeByte(){
    	// Writes the OA date as a double into an 8-byte buffer, not the field layout of getData.
    	byte[] bytes = new byte[len];
    	initStartPos();
    	double time = getOADate();
    	ByteCodec.writeDouble(bytes,time,mStartIndex,this);
    	return bytes;
    }
	
	 //OA数据转化为Date类型的日期
	public Date OAToDate(double data) {
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 
	        java.util.Date javaStartDate = null;
	        long javaDateTime = 0;
	        try {
	            javaStartDate = sdf.parse("1899-12-30 00:00:00");
	            javaDateTime = javaStartDate.getTime();
	        } catch (Exception e) {
	        	// If the start date cannot be parsed, the offset is added to the 1970 epoch
	        	// instead.
	        	javaDateTime = 0;
	        }
	        
	        // For example, 1.5 days is 129600000 ms, which lands on 1899-12-31 12:00:00.
	        double offsetMillis = data * 24.0 * 3600.0 * 1000.0;
	        javaDateTime = Math.round( offsetMillis ) + javaDateTime;
	 
	        Date d = new Date();
	        d.setTime( javaDateTime );
	 
	        return d;
	    }
	
	public void parseOAData(byte[] buff){
		double dData = 0;
		initStartPos();
		dData = ByteCodec.readDouble(buff,mStartIndex,this);
		// Overwrites every field except temprary, using the default calendar.
		setDate(OAToDate(dData));
	}
}
