/*
 * Hive UDAF that collects non-null city and value pairs as tab-joined strings and passes them
 * between stages as a string list. It joins them at the end. Sorting works on the whole text, so
 * order is by city and then by the value as text. For example, "a\t10" comes before "a\t9".
 */
package udf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDAF;
import org.apache.hadoop.hive.ql.exec.UDAFEvaluator;
import org.apache.hadoop.io.Text;

/**
 *将城市与数值按“城市:数值”排序后用“_”合并成一个字符串
 */
public class Link extends UDAF {
	
public static class Evaluator implements UDAFEvaluator{
	
	private  boolean mEmpty;
	private int m ;
	private ArrayList<String> cityPvList;
	private ArrayList<Integer> sumList;
	private String pair;
	private String joined;
	
	public Evaluator(){
		super();
		init();
	}
	
	/**
	 * Resets to an empty collection; the constructor also calls it.
	 */
	public  void init(){
		mEmpty = true;
		cityPvList = new ArrayList<String>();
		sumList = new ArrayList<Integer> ();
	}
	//当前输入
	 public boolean iterate(String city,String pv){
		// A row with a null city or value is dropped, but true is still returned.
		if(city !=null && pv != null){
			cityPvList.add(city+"\t"+pv);
			mEmpty = false;
		} 
		return true;
	}
	
	//中间结果
	public ArrayList<String> terminatePartial(){
			return cityPvList;
	}
	
	/**
	 * Appends every string of another partial list; a null partial is ignored.
	 */
	public  boolean merge(ArrayList<String> o){
		if(o != null){
			if(o.size()>0){
			for(int i = 0;i<o.size();i++){
				cityPvList.add(o.get(i));
			}
			}
			mEmpty = false;
		}
		return true;
	}
	
   public Text terminate(){
	   // When no pairs were collected, the result is null.
	   if(cityPvList.isEmpty()){
		   return null;
	   }
	   Collections.sort(cityPvList);
	   // The first pair goes without a separator, e.g. sorted "a\t1", "b\t2" becomes "a:1_b:2".
	   joined = cityPvList.get(0).split("\t")[0]+":"+cityPvList.get(0).split("\t")[1];
	   for(int i = 1;i<cityPvList.size();i++){
		   pair = cityPvList.get(i).split("\t")[0]+":"+cityPvList.get(i).split("\t")[1];
		   joined += "_"+pair;
	   }
	   return new Text(joined);
   }
   
   
}  
 /**
  * Runs the same joining loop on three sample entries, without sorting, and prints the result.
  */
 public static void main(String[] args) {
		List<String> cityPvList = new ArrayList<String> ();
		cityPvList.add("北京\t10");cityPvList.add("难京\t11");cityPvList.add("张三\t1");
		
		String pair = "";
		   String joined = cityPvList.get(0).split("\t")[0]+":"+cityPvList.get(0).split("\t")[1];
		   
		   for(int i = 1;i<cityPvList.size();i++){
			   pair = cityPvList.get(i).split("\t")[0]+":"+cityPvList.get(i).split("\t")[1];
			   joined += "_"+pair;
		   }
		   System.out.println(joined);
		 
	}
}
