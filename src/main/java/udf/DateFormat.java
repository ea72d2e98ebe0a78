/*
 * Hive function that reformats a date string. With one argument, an eight-character yyyyMMdd
 * becomes yyyy-MM-dd. With three, the first argument is parsed with the second pattern and
 * formatted with the third. Other cases give an empty string.
 */
package udf;

import java.text.SimpleDateFormat;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * 
 * 功能:转换日期的格式
 * 
 */
public class DateFormat extends UDF {

	public String evaluate(Object[] args) {
		String dd = "";
		String date = args[0].toString();

		if (args.length == 1 && date != null && !"".equals(date)
				&& date.length() == 8) {
			dd = date.substring(0, 4) + "-" + date.substring(4, 6) + "-"
					+ date.substring(6);
		}

		if (args.length == 3) {
			SimpleDateFormat format_a = new SimpleDateFormat(args[1].toString());
			SimpleDateFormat format_b = new SimpleDateFormat(args[2].toString());
			try {
				// A parse failure leaves the empty result.
				dd = format_b.format(format_a.parse(args[0].toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return dd;
	}

	/**
	 * 测试方法
	 */
	public static void main(String[] args) {
		System.out.println(new DateFormat().evaluate(new Object[] {
				new DateFormat().evaluate(new Object[] { "20130529" }), "yyyy-MM-dd",
				"yyyyMMdd" }));

	}

}
