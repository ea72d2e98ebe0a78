/*
 * Hive aggregate that counts adjacent pairs of records whose play type is 60play, after sorting
 * the records by their time text. Evaluator joins time and play type with a tab in iterate and
 * passes the list through terminatePartial and merge. In terminate, getPlay60Num must find more
 * than five 60play records before getQuot scores each neighbouring pair.
 */
package udf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.IntWritable;

/**
 * 
 * 功能:统计相邻两条都是60play的记录数，60play总数不超过5时为0
 * 
 */
public class Filter extends UDAF {

	/**
	 * Scores 1 only when the text after the first tab is 60play in both records. A missing field
	 * is caught and scores 0.
	 */
	public long getQuot(String playType1, String playType2) {
		long quot = 0;
		try {
			if ("60play".equals(playType1.split("\t")[1])&&"60play".equals(playType2.split("\t")[1])) {
				quot=1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quot;
	}
	
	/**
	 * Unlike getQuot, this throws on a record with no text after its tab.
	 */
	public int getPlay60Num(List<String> playList){
		int totalNum=0;
		for (int i=0;i<playList.size();i++){
			if ("60play".equals(playList.get(i).split("\t")[1])) {
				totalNum=totalNum+1;
			}
		}
		return totalNum;
	}

	public static void main(String[] args) {

		int mSum = 0;
		List<String> playList = new ArrayList<String>();
		
		playList.add("1\tplay60");
		playList.add("2\tplay60");
		playList.add("3\tplay60");
		playList.add("4\tplay60");
		playList.add("5\tplay60");
		playList.add("6\tplay60");
		playList.add("7\tplay60");
		playList.add("1\tplaystart");
		playList.add("2\tplaystart");
		playList.add("3\tplaystart");
		playList.add("4\tplaystart");
		playList.add("5\tplaystart");
		playList.add("7\tplay60");

		// The sample types are play60, not 60play, so this prints else:0 and then check:0.
		if (new Filter().getPlay60Num(playList)>5){
			Collections.sort(playList);
			for (int i = 0; i < playList.size(); i++) {
				System.out.println(playList.get(i));
				if (i == 0) {
					// 第一条没有前一条可比较
				} else {
					if (new Filter().getQuot(playList.get(i-1),playList.get(i))==1) {
						mSum++;
					} 
				}
			}
		}else{
			System.out.println("else:0");
		}
		System.out.println("check:"+mSum);
	}

	public static class Evaluator implements UDAFEvaluator {

		private boolean mEmpty;
		private int mSum;
		private int m;
		private ArrayList<String> playList;
		private ArrayList<Integer> sumList;

		public Evaluator() {
			super();
			init();
		}

		public void init() {
			mSum = 0;
			mEmpty = true;
			playList = new ArrayList<String>();
			sumList = new ArrayList<Integer>();

		}

		public boolean iterate(String time,String playType) {
			if (time != null && playType!=null) {
				playList.add(time+"\t"+playType);
				mEmpty = false;
			}
			return true;
		}

		public ArrayList<String> terminatePartial() {
			// combiner
			return playList;
		}

		public boolean merge(ArrayList<String> o) {
			if (o != null) {
				if (o.size() > 0) {
					for (int i = 0; i < o.size(); i++) {
						playList.add(o.get(i));
					}
				}
				mEmpty = false;
			}
			return true;
		}

		public IntWritable terminate() {

			// Sorting compares whole strings, so times order correctly only when they have equal
			// width; for example, 10 sorts before 9.
			Collections.sort(playList);
			
			// For example, six consecutive 60play records pass the check and give 5 pairs, while
			// exactly five give 0.
			if (new Filter().getPlay60Num(playList)>5){
				for (int i = 0; i < playList.size(); i++) {
					if (i == 0) {
						// 第一条没有前一条可比较
					} else {
						if (new Filter().getQuot(playList.get(i-1),playList.get(i))==1) {
							mSum++;

						} 
					}
				}
				return new IntWritable(mSum);
			}else{
				return new IntWritable(0);
			}
		}

	}

}
