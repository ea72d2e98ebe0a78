/*
 * Hive UDF that builds, row by row, the page path of one key as text like
 * "referrer->page1->page2". Each call reads the key's last page and its path so far. It appends
 * the new page only if that page differs from the last one, then stores both back.
 */
package udf;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

public class PageConcat extends UDF{
	
	private static final Log LOG = LogFactory.getLog(PageConcat.class);
	/**
	 * map holds the current key's path so far, and com_map the last page seen for it.
	 */
	private Map<String,String> map = new HashMap<String,String>(); 
	private Map<String,String> com_map = new HashMap<String,String>(); 

	public String evaluate(String key,String date,String page,String refer_domian){
	     String nowPage = page;
	     String beforePage = com_map.get(key);
	     String str_page = new String();
	     String user_domian = refer_domian;
		 // The first row for a key replaces both maps, so rows must arrive grouped by key.
		 if(beforePage == null){
			 map = new HashMap<String,String>();
			 com_map = new HashMap<String,String>();
			 // The first row's referrer heads the path; later rows ignore refer_domian.
			 str_page = user_domian +"->"+nowPage;
		 }else{
			 // Repeated pages collapse. Pages A, A, B with referrer d give "d->A", then "d->A",
			 // then "d->A->B".
			 if (!beforePage.equals(nowPage)){			   
				 str_page = map.get(key)+"->"+nowPage;
			 }else{
				 str_page = map.get(key);
			 }
		 }
		 // The stored path and last page feed the next call for the same key.
		 map.put(key, str_page);
		 com_map.put(key, nowPage);
		 return str_page;
	 }

	  /**
	   * Prints the growing path for five rows of one key.
	   */
	  public static void main(String[] args) {
		   PageConcat a = new PageConcat();
	      System.out.println(a.evaluate("001", "2013-09-01 10:10:10", "???","www.baiduid.com"));
	      System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "???","www.baiduid.com"));
	      System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "???","www.ddddd.com"));
	      System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "???","www.baiduid.com"));
	      System.out.println(a.evaluate("001", "2013-09-01 10:10:11", "dfdas","www.baiduid.com"));
	   }
	
}
