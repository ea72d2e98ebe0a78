/*
 * Hive UDF that, given exactly three arguments, re-renders the date string in the first from the
 * pattern in the second into the pattern in the third. Any other argument count gives an empty
 * string.
 */
package udf;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.apache.hadoop.hive.ql.exec.UDF;

public class PagePosSub extends UDF{
	public String evaluate(Object[] args){
		String engInput = args.length > 0 ? String.valueOf(args[0]) : "";
		String cnOut = "";
		if(args.length==3)
		{
			
			// E.g. "2013-09-01" with "yyyy-MM-dd" and "yyyyMMdd" gives "20130901".
			SimpleDateFormat format_a = new SimpleDateFormat(args[1].toString());   
			SimpleDateFormat format_b = new SimpleDateFormat(args[2].toString());   
			// A parse failure prints the stack trace and leaves the result empty.
			try {
				cnOut = format_b.format(format_a.parse(args[0].toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Hashtable home_pos = new Hashtable();
		home_pos.put("baiduhome", "???");
		home_pos.put("guide", "?\u043b??????");
		home_pos.put("backtotop", "???????");
		home_pos.put("picture", "????");
		home_pos.put("entrance", "???????");
		home_pos.put("firstpublish", "??????");
		home_pos.put("hotsong", "???????");
		home_pos.put("tag", "???????");
		home_pos.put("hotartist", "???????");
		home_pos.put("searchup", "????????");
		home_pos.put("searchenter", "??????????");
		home_pos.put("hotartist", "???????");
	 return cnOut;
		} 
	
	
	
	public static void main(String[] args) {
		
		
		
		
	}
}
