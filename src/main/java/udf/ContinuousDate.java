/*
 * Hive aggregate that returns, as a double, the longest run of consecutive calendar days among
 * yyyyMMdd strings. Evaluator collects dates in iterate, passes its list through terminatePartial
 * and merge, and in terminate sorts them and walks each neighbouring pair with getQuot, which
 * gives their day difference. main repeats the run count on a fixed list without sorting it.
 */
package udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.hive.serde2.io.DoubleWritable;

/**
 * 
 * 功能:求最长的连续日期天数
 * 
 */
public class ContinuousDate extends UDAF {

	/**
	 * Returns time1 minus time2 in whole days, so 20120702 against 20120703 gives -1; if either
	 * string fails to parse, the result is 0.
	 */
	public long getQuot(String time1, String time2) {
		long quot = 0;
		SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
		// UTC has no daylight saving, so every day is 24 hours long.
		ft.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			Date date1 = ft.parse(time1);
			Date date2 = ft.parse(time2);
			quot = date1.getTime() - date2.getTime();
			quot = quot / 1000 / 60 / 60 / 24;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return quot;
	}

	/**
	 * The list is not sorted here, so 0711 breaks the run; the runs are 4, 1 and 2, and the
	 * printed maximum is 4.
	 */
	public static void main(String[] args) {

		int mSum = 0;
		List<Integer> sumList = new ArrayList<Integer>();
		List<String> dateList = new ArrayList<String>();
		dateList.add("20120702");
		dateList.add("20120703");
		dateList.add("20120704");
		dateList.add("20120705");
		dateList.add("20120711");
		dateList.add("20120707");
		dateList.add("20120708");

		for (int i = 0; i < dateList.size(); i++) {
			System.out.println(dateList.get(i));
			if (i == 0) {
				mSum = mSum + 1;
			} else {
				System.out.println(new ContinuousDate().getQuot(dateList
						.get(i - 1), dateList.get(i)));
				if (new ContinuousDate().getQuot(dateList.get(i - 1), dateList
						.get(i)) == -1) {
					mSum = mSum + 1;
				} else {
					sumList.add(mSum);
					mSum = 1;
				}

			}
		}
		sumList.add(mSum);
		System.out.print(Collections.max(sumList));

	}

	public static class Evaluator implements UDAFEvaluator {

		private boolean mEmpty;
		private double mSum;
		private int m;
		private ArrayList<String> dateList;
		private ArrayList<Double> sumList;

		public Evaluator() {
			super();
			init();
		}

		public void init() {
			mSum = 0;
			mEmpty = true;
			dateList = new ArrayList<String>();
			sumList = new ArrayList<Double>();

		}

		public boolean iterate(String o) {
			if (o != null) {
				dateList.add(o);
				mEmpty = false;
			}
			return true;
		}

		public ArrayList<String> terminatePartial() {
			// combiner
			return dateList;
		}

		public boolean merge(ArrayList<String> o) {
			if (o != null) {
				if (o.size() > 0) {
					for (int i = 0; i < o.size(); i++) {
						dateList.add(o.get(i));
					}
				}
				mEmpty = false;
			}
			return true;
		}

		public DoubleWritable terminate() {

			// yyyyMMdd strings sort in date order. A repeated date gives a difference of 0 and so
			// ends the run. For example, 0702 to 0705, 0707, 0708 and 0711 give runs of 4, 2 and
			// 1, so the result is 4.0.
			Collections.sort(dateList);

			for (int i = 0; i < dateList.size(); i++) {
				if (i == 0) {
					mSum = mSum + 1;
				} else {
					if (new ContinuousDate().getQuot(dateList.get(i - 1),
							dateList.get(i)) == -1) {
						mSum = mSum + 1;
					} else {
						sumList.add(mSum);
						mSum = 1;
					}

				}
			}
			// The last run is recorded only here. With no dates, sumList holds just 0, so the
			// result is 0.0.
			sumList.add(mSum);
			return new DoubleWritable(Collections.max(sumList));
		}

	}

}
