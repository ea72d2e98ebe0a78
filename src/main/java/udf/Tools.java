/*
 * Static helpers for converting between date strings, milliseconds and Calendar values, sorting a
 * list of longs, testing for digit-only strings and mapping a type code to a flag. The date
 * methods work in the default time zone, and dateToLocal fixes Locale.US for English month names.
 * No method keeps state, so they can be called in any order.
 */
package udf;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
	public static String nullToString(Object obj) {
		if(obj == null){
			return "";
		}else{
			return (String)obj;
		}
	}
	
	/**
	 * Expects a date and a time separated by a space, the date fields split by split_day and the
	 * time fields by split_hour, both as regular expressions. Without a space, dates[1] does not
	 * exist and the call throws. The month is reduced by one because Calendar months start at 0,
	 * so "2010-10-07 21:02:36" with "-" and ":" sets month 9.
	 */
	public static long stringToDate(String date,String split_day,String split_hour){
		
		long l = 0;
		
		Calendar cal = Calendar.getInstance();
		
		String[] dates = date.split(" ");
		
		if(dates.length > 0){
			String[] dt = dates[0].split(split_day);
			String[] hours = dates[1].split(split_hour);
			
			int year = Integer.valueOf(dt[0]).intValue();
			
			int mon = Integer.valueOf(dt[1]).intValue()-1;
			int day = Integer.valueOf(dt[2]).intValue();
			
			int hour = Integer.valueOf(hours[0]).intValue();
			
			int min = Integer.valueOf(hours[1]).intValue();
			int second = Integer.valueOf(hours[2]).intValue();
			
			cal.set(year, mon, day, hour, min, second);
			// Calendar.getInstance carries the current milliseconds, which would otherwise end up
			// in the result.
			cal.set(Calendar.MILLISECOND, 0);
			
			l = cal.getTimeInMillis();

		}
		
		return l;
	}
	
	public static String longToString (long ldate) throws ParseException  { 
		Calendar cal = Calendar.getInstance();
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		cal.setTimeInMillis(ldate);

		return sdf.format(cal.getTime());
	} 
	
	public static long stringToLong (String date, String format)   { 
		
		Calendar cal = Calendar.getInstance();
		
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		try {
			// On a parse error cal keeps the moment it was created, so the method returns the
			// current time instead of failing.
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
		}

		return cal.getTimeInMillis();

	} 
    
    /**
     * 字符串时间"27/Sep/2009:00:01:16"转到本地时间
     * @param str
     * @return
     */
    public static String dateToLocal(String str){  
        String pattern = "dd/MMM/yyyy:HH:mm:ss";
        String tar_pat = "yyyy-MM-dd HH:mm:ss";
        
        // Locale.US lets MMM read English abbreviations such as Sep under any default locale;
        // unparseable input returns "".
        SimpleDateFormat sour_sdf = new SimpleDateFormat(pattern, Locale.US);
        SimpleDateFormat tar_sdf = new SimpleDateFormat(tar_pat, Locale.US);
        
        Date date = new Date();  
        try {  
            date = sour_sdf.parse(str);  
            return tar_sdf.format(date);
        } catch (ParseException e) {  
        }
        
         return "";  
    }
	
	/**
	 * Bubble sort in place, ascending: each outer pass carries the largest remaining value up to
	 * index i, so [3, 1, 2] becomes [1, 2, 3]. The same list object is returned.
	 */
	public static ArrayList doSort(ArrayList<Long> al){
		int i,j;
		Long tmp;
		int length = al.size();
		for(i=length-1;i>0;i--){
			for(j=0;j<i;j++){
				if(al.get(j).longValue()>al.get(j+1).longValue()){
					tmp = al.get(j);
					al.set(j, al.get(j+1));
					al.set(j+1, tmp);
				}
			}
		}
		
		return al;
	}
	
	public static Calendar stringToCalendar(String date,String format) throws ParseException{
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));

        return c;
	}
	
	public static boolean isNumber(String number){
		Pattern p = Pattern.compile("^[0-9]+$");
		Matcher matcher = p.matcher(number);

		// With both anchors, find succeeds only when the whole string is one or more ASCII digits,
		// so "" and "-1" give false.
		return matcher.find();
	}
        /**
         * 1为WAP上网  其他是无线上网
         * @param type
         * @return
         */
	 public static String getFbfs(String type){
		   String[] wap = new String[18];
		   wap[0] = "6";
		   wap[1] = "10361";
		   wap[2] = "12557";
		   wap[3] = "10276";
		   wap[4] = "11471";
		   wap[5] = "11203";
		   wap[6] = "11306";
		   wap[7] = "11180";
		   wap[8] = "15882";
		   wap[9] = "11788";
		   wap[10] = "10178";
		   wap[11] = "22288";
		   wap[12] = "21360";
		   wap[13] = "10250";
		   wap[14] = "44";
		   wap[15] = "12000";
		   wap[16] = "23694";
		   wap[17] = "22325";
		   String flag = "";
	       // Returns "1" for type "1", "0" for any code listed in wap, and "" for null, empty or
	       // unlisted input.
	       if(type != null && !type.equals("")){
		    	if(!type.equals("1"))     	
		    		for(int i=0;i<wap.length;i++){
		    			if(type.equals(wap[i])){
		    				flag = "0";
		    				break;
		    			} 
		    		}
		    	else flag = "1";
		    }
			    
	       return flag;
	 }
	
	public static void main(String[] args) throws IOException, InterruptedException, ClassNotFoundException, ParseException{
		
		System.out.println(dateToLocal("07/Oct/2010:21:02:36"));

		stringToDate(dateToLocal("07/Oct/2010:21:02:36"),"-",":");
		String tar_pat = "yyyy-MM-dd";
		String parse = "yyyyMMdd";
		SimpleDateFormat sdf = new SimpleDateFormat(tar_pat);

		SimpleDateFormat sdf1 = new SimpleDateFormat(parse);
		System.out.println(sdf.format(sdf1.parse("20110401")));
		
		
		// Subtracts one day (24 × 60 × 60 × 1000 ms) from now and prints that date.
		System.out.println(sdf.format(new Date().getTime()-86400000l));

		System.out.println(longToString(1298995200000l));
	}
}
