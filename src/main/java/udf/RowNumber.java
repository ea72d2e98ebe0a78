/*
 * Numbers consecutive calls with equal argument rows as a running count, so rows fed grouped by
 * some key get 1, 2, 3 and so on within each group. Each call turns its arguments into strings and
 * compares them by position with the row remembered in comparedColumn. On a match it continues the
 * count held in rowNum; on any difference it stores the new row and restarts at 1. These two
 * fields are the only shared state, so a call's result depends on every earlier call to the same
 * instance, in order. The main method drives one instance through a fixed sequence and prints each
 * number.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * Extends the Hive UDF base class, which locates evaluate by reflection; only evaluate changes the
 * state, so an instance carries its count from the first call it receives to the last.
 */
public class RowNumber extends UDF{
	/**
	 * Capacity of comparedColumn, fixed when the array is created; evaluate indexes that array by
	 * argument position, so a call with more than 100 values throws ArrayIndexOutOfBoundsException
	 * while copying or comparing.
	 */
	private static int MAX_VALUE = 100;
	/**
	 * Each instance, i.e. each use of the function in a query, keeps its own counter and
	 * remembered row.
	 */
	private String[] comparedColumn = new String[MAX_VALUE];
	/**
	 * The number the next call returns if its row matches the remembered one; it equals 1 only
	 * before the first call, because every reset to 1 is followed by the increment in the same
	 * call.
	 */
	private int rowNum = 1;
	
	/**
	 * Values compare as strings, so 123 and "123" count as equal, and a null element counts as
	 * "null". Runs only continue across adjacent calls; equal keys that come back after another
	 * key start again at 1.
	 */
	public int evaluate(Object[] columnName ){
		int resultNum;
		// The new array has exactly as many slots as there are arguments; an empty argument list
		// skips every comparison and simply continues the count.
		String[] columnValue = new String[columnName.length];  
		for(int i=0;i<columnName.length;i++){
			// The remembered row stores these strings, not the argument objects, so later calls
			// compare with String.equals only.
			columnValue[i] = String.valueOf(columnName[i]);
		}
		
		// True only on the very first call of the instance. Seeding comparedColumn here makes the
		// first row compare equal to itself, so it gets 1; without it the slots are still null and
		// the equals call below would throw.
		if(rowNum == 1){
			for(int i=0;i<columnValue.length;i++){
				comparedColumn[i] = columnValue[i];
			}
		}
		
		// a changed value starts a new group and restarts the numbering
		for(int i=0;i<columnValue.length;i++){
			// Checks positions left to right against the remembered row, and only the first
			// columnValue.length slots take part. A shorter row that matches the start of a longer
			// remembered row therefore continues its run: after {123,12,"sdf",233} the row
			// {123,12} gets the next number, and the slots beyond keep their old values.
			if(comparedColumn[i].equals(columnValue[i])){
			}else{
				// Copies the whole new row, not just the differing position, so later calls are
				// compared against all of it.
				for(int j=0;j<columnValue.length;j++){
					comparedColumn[j] = columnValue[j];
				}
				// Resets before the number is read below, so the row that opens a group returns 1
				// and leaves rowNum at 2.
				rowNum = 1;
				// One difference is enough to decide; after the copy, the remaining positions
				// would all compare equal anyway.
				break;
			}
		}
		// Reads the number for this row before advancing; for example, the third equal row in a
		// run reads 3 and leaves rowNum at 4 for a possible fourth.
		resultNum = rowNum;
		rowNum += 1;

		// Within a run of n equal adjacent rows, the calls return 1 through n in order.
		return resultNum;
	}
	
	/**
	 * Runs one instance through a mixed sequence to show restarts and a long run: two four-value
	 * rows, 288 single-value rows of 1234, then the four-value row again. It takes no arguments
	 * and writes one number per line to standard output.
	 */
	public static void main(String[] args) {
		RowNumber t = new RowNumber();
		// First call of the instance: it seeds the remembered row and prints 1.
		System.out.println(t.evaluate(new Object[]{123,12,"sdf",233}));
		// The same row again prints 2 and leaves rowNum at 3.
		System.out.println(t.evaluate(new Object[]{123,12,"sdf",233}));
		// Position 0 now reads "1234" against the remembered "123", so the group restarts and this
		// prints 1; a shared prefix does not count, because the whole string must be equal.
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		// The last of the first 79 calls with 1234, counted from the restart above, so it prints
		// 79.
		System.out.println(t.evaluate(new Object[]{1234}));
		
		
		// The run continues across the blank lines, since only the argument values matter, and
		// this prints 80.
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		// Prints 211, the 211th consecutive row of 1234.
		System.out.println(t.evaluate(new Object[]{1234}));
		
		
		// Prints 212. The count climbs well past 100, because MAX_VALUE bounds only the number of
		// values per row, not the row number.
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		System.out.println(t.evaluate(new Object[]{1234}));
		// The last single-value call, the 288th in the run, prints 288.
		System.out.println(t.evaluate(new Object[]{1234}));
		// Position 0 reads "123" against the remembered "1234", so the count restarts and this
		// prints 1; the stored row becomes these four values again.
		System.out.println(t.evaluate(new Object[]{123,12,"sdf",233}));
	}
	
	
}
