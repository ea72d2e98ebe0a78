/*
 * Hive UDF that labels each row of a key with an outside referrer and a running visit number,
 * working from rows of one key fed in order. evaluate compares each row's time with the previous
 * row's time for the same key, and also with its referrer. A new visit opens when the gap reaches
 * the interval, or when an unlisted referrer shows up. Rows whose referrer is one of the three
 * listed values (two host names and "-") return "N" when they open a visit. Otherwise they inherit
 * the current visit's referrer. All state lives in instance fields, so results depend on the order
 * in which rows reach one instance.
 */
package udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

public  class IntervalComparator extends UDF {
   private static final Log LOG = LogFactory.getLog(IntervalComparator.class);
   private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
   /**
    * Holds one entry mapping the key to "millis\treferrer" of the previous row. Each instance has
    * its own num and domin.
    */
   private Map<String,String> map = new HashMap<String,String>(1); 
   /**
    * Visit number for the current key. It resets to 1 on a new key and is raised each time a visit
    * opens after the first row.
    */
   private int num = 1;
   /**
    * Referrer of the current visit, copied into each result. It is empty after a row that returned
    * "N".
    */
   private String domin = "";
   
   public  String evaluate(String key,String date,int interval,String refer){
	   String status = "";
	   // Converts seconds to milliseconds so it compares with Date.getTime() differences, e.g. 900
	   // becomes 900000.
	   interval = interval * 1000;
       Date now = format(date);
       // An unparsable date or a null refer yields an empty string and leaves all stored state
       // untouched.
       if(now == null){
    	   return status;
       }
       if(refer == null){
    	   return status;
       }
       long nowTime = now.getTime();
	   String beforeTime = map.get(key);
	   if(beforeTime == null){
		   // A key not in the map starts fresh. The map is replaced so it only ever holds the
		   // current key, and the counters reset.
		   map = new HashMap<String,String>(1);
		   num = 1;
		   domin = "";
		   map.put(key, nowTime+"\t"+refer);
		   if("music.baidu.com".equals(refer)||"play.baidu.com".equals(refer)||"-".equals(refer)){
			   return "N";
		   }else{
			   domin = refer;
			   return (domin+"\t"+num);
		   }
	   }else{
		   // Gap in milliseconds from the previous row's time, the part before the tab in the
		   // stored value.
		   long sub = nowTime - Long.valueOf(beforeTime.split("\t")[0]);
		   if (sub < interval){
			   if("music.baidu.com".equals(refer)||"play.baidu.com".equals(refer)||"-".equals(refer)){
				   String beforeDomin = beforeTime.split("\t")[1];
				   // domin is kept unless the previous row's referrer was unlisted. If domin is
				   // empty, the result starts with a tab, e.g. "\t1".
				   if("music.baidu.com".equals(beforeDomin)||"play.baidu.com".equals(beforeDomin)||"-".equals(beforeDomin)){	
				   }else{
					   domin = beforeDomin;
				   }
				   status = domin+"\t"+num;
			   }else{
				   num++;
				   domin = refer;
				   status = domin+"\t"+num;
			   }
		   }else{
			   // A gap at or past the interval always raises the visit number. A listed referrer
			   // then returns "N" and clears domin.
			   num++;
			   if("music.baidu.com".equals(refer)||"play.baidu.com".equals(refer)||"-".equals(refer)){
				   status = "N";
				   domin = "";
			   }
			   else
			   {
			   domin = refer;
			   status = domin+"\t"+num;
			   }
		   }
		   // Stores this row's time and raw referrer for the next call, even when the row returned
		   // "N".
		   map.put(key, nowTime+"\t"+refer);
		   return status;
	}
   }
   
   private Date format(String date){
	   // A new formatter on each call, since SimpleDateFormat keeps mutable parse state. A parse
	   // failure is logged and becomes null.
	   SimpleDateFormat ft = new SimpleDateFormat(FORMAT);
	   try {
		return ft.parse(date);
	} catch (ParseException e) {
		LOG.error(e.getMessage());
		return null;
	}
   }
   
   
   /**
    * Prints results for sample rows of three keys, plus a null referrer and a lone row.
    */
   public static void main(String[] args) {
	   
	   IntervalComparator a = new IntervalComparator();
      System.out.println( a.evaluate("001", "2013-09-01 10:10:10", 900,"play.baidu.com"));
	   
      System.out.println( a.evaluate("001", "2013-09-01 10:10:10", 900,"www.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 10:10:11", 900,"www.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 10:30:11", 900,"www.baidu.com"));

      System.out.println( a.evaluate("001", "2013-09-01 11:10:10", 900,"music.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 11:30:11", 900,"play.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 11:30:12", 900,"www.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 11:30:15", 900,"music.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 11:30:16", 900,"play.baidu.com"));

      System.out.println( a.evaluate("001", "2013-09-01 12:30:11", 900,"www.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 14:22:12", 900,"play.baidu.com"));
      System.out.println( a.evaluate("001", "2013-09-01 14:22:13", 900,"play.baidu.com"));
      
      
      System.out.println( a.evaluate("002", "2013-09-01 10:10:11", 900,"www.ddddd.com"));
      System.out.println( a.evaluate("002", "2013-09-01 10:10:12", 900,"www.baidu.com"));
      System.out.println( a.evaluate("002", "2013-09-01 10:22:11", 900,"www.baidu.com"));
      
      System.out.println( a.evaluate("003", "2013-09-01 10:22:12", 900,"play.baidu.com"));	
      System.out.println( a.evaluate("003", "2013-09-01 10:22:13", 900,"play.baidu.com"));	
      
      System.out.println( a.evaluate("FBA67C81A162BD5A6122F266A106015E", "2014-02-12 19:06:19", 900,null));	
      System.out.println( a.evaluate("0F721DE2DCFF46CB165414532AE94D03", "2014-02-12 00:13:18", 900,"music.baidu.com"));	
}
    
}
