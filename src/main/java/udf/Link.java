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
	
/**
 * Collects "city\tpv" rows and returns them as "city:pv" pairs joined by "_" in sorted order.
 */
public static class Evaluator implements UDAFEvaluator{
	
	private  boolean mEmpty;
	private int m ;
	private ArrayList<String> dateList;
	private ArrayList<Integer> sumList;
	private String temp;
	private String temp1;
	
	public Evaluator(){
		super();
		init();
	}
	
	public  void init(){
		mEmpty = true;
		dateList = new ArrayList<String>();
		sumList = new ArrayList<Integer> ();
	}
	//当前输入
	 public boolean iterate(String city,String pv){
		// Rows with a null city or pv are dropped.
		if(city !=null && pv != null){
			dateList.add(city+"\t"+pv);
			mEmpty = false;
		} 
		return true;
	}
	
	//中间结果
	public ArrayList<String> terminatePartial(){
			return dateList;
	}
	
	public  boolean merge(ArrayList<String> o){
		// A null partial is ignored, and entries are appended as received with duplicates kept.
		if(o != null){
			if(o.size()>0){
			for(int i = 0;i<o.size();i++){
				dateList.add(o.get(i));
			}
			}
			mEmpty = false;
		}
		return true;
	}
	
   public Text terminate(){
	   // With no collected rows the result is NULL.
	   if(dateList.isEmpty()){
		   return null;
	   }
	   // Sorts whole strings as text, so by city and then pv as characters: "A\t10" comes before
	   // "A\t9".
	   Collections.sort(dateList);
	   // For example, ["B\t1", "A\t2"] sorts and joins to "A:2_B:1".
	   temp1 = dateList.get(0).split("\t")[0]+":"+dateList.get(0).split("\t")[1];
	   for(int i = 1;i<dateList.size();i++){
		   temp = dateList.get(i).split("\t")[0]+":"+dateList.get(i).split("\t")[1];
		   temp1 += "_"+temp;
	   }
	   return new Text(temp1);
   }
   
   
}  
 public static void main(String[] args) {
		List<String> dateList = new ArrayList<String> ();
		dateList.add("北京\t10");dateList.add("难京\t11");dateList.add("张三\t1");
		
		String temp = "";
		   String temp1 = dateList.get(0).split("\t")[0]+":"+dateList.get(0).split("\t")[1];
		   
		   for(int i = 1;i<dateList.size();i++){
			   temp = dateList.get(i).split("\t")[0]+":"+dateList.get(i).split("\t")[1];
			   temp1 += "_"+temp;
		   }
		   System.out.println(temp1);
		 
	}
}
