/*
 * Reformats a date string. A single argument of exactly eight characters gets dashes after its
 * fourth and sixth characters, so "20130530" becomes "2013-05-30". Three arguments are parsed with
 * the second as pattern and formatted with the third. Any other count, or a parse failure, yields
 * "".
 */
package udf;

import java.text.SimpleDateFormat;

public class Test1 {
	public String evaluate(Object[] object ) {
		String dd = "";
		String date= object[0].toString();
		if (object.length==1){
			if(date!= null && !"".equals(date) && date.length()==8) {
				dd = date.substring(0,4) + "-" + date.substring(4,6) + "-" + date.substring(6);
				}
			}
		if (object.length==3){
			SimpleDateFormat format_a = new SimpleDateFormat(object[1].toString()); // 20130411
			SimpleDateFormat format_b = new SimpleDateFormat(object[2].toString()); // 2013-04-11
			try {
				dd = format_b.format(format_a.parse(object[0].toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dd;
	}
	public static void main(String[] args) {
		 System.out.println(new Test1().evaluate(new Object[]{"20130910","yyyyMMdd", "yyyy-MM-dd"}));
		 System.out.println(new Test1().evaluate(new Object[]{"20130530","qqq"}));
		 System.out.println(new Test1().evaluate(new Object[]{"20130530",}));
	}
}
